/*
 * A TasksStatus whose task values are KeyTemplateTask entries keyed by string.
 */
package com.brivelia.identity.services;

public class KeyTemplateTasksStatus extends TasksStatus<KeyTemplateTask> {
}
