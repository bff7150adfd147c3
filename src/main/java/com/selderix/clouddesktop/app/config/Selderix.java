/*
 * Static entry point that hands out the Configurator singleton and its shared configuration map.
 */
package com.selderix.clouddesktop.app.config;

import java.util.HashMap;

public class Selderix {
    public static Configurator init() {
        return Configurator.getInstance();
    }

    public static HashMap<String, Object> getLatteConfigs() {
        return Configurator.getInstance().getSelderixConfigs();
    }
}
