/*
 * Supplies the class of every stored-data version, DataVersion01 through DataVersion07, as one
 * list in ascending order.
 */
package com.brivelia.identity.upgrade;

import com.brivelia.identity.impl.store.upgrade.versions.DataVersion01;
import com.brivelia.identity.impl.store.upgrade.versions.DataVersion02;
import com.brivelia.identity.impl.store.upgrade.versions.DataVersion03;
import com.brivelia.identity.impl.store.upgrade.versions.DataVersion04;
import com.brivelia.identity.impl.store.upgrade.versions.DataVersion05;
import com.brivelia.identity.impl.store.upgrade.versions.DataVersion06;
import com.brivelia.identity.impl.store.upgrade.versions.DataVersion07;

import java.util.Arrays;
import java.util.List;

/**
 * Holds only a static accessor, and being final it cannot be subclassed.
 */
public final class DataVersionList {

    public static List<Class<?>> dataVersions() {
        // Arrays.asList builds a new fixed-size list on each call, so callers cannot add or remove
        // entries. A new version class belongs after DataVersion07 to keep the ascending order.
        return Arrays.asList(
                DataVersion01.class,
                DataVersion02.class,
                DataVersion03.class,
                DataVersion04.class,
                DataVersion05.class,
                DataVersion06.class,
                DataVersion07.class
        );
    }

}
