/*
 * A TasksStatus whose task values are PopTask entries keyed by string.
 */
package com.brivelia.identity.services;

public class PopTasksStatus extends TasksStatus<PopTask> {
}
