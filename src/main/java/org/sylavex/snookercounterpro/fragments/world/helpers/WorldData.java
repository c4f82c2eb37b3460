/*
 * Holds one static, mutable list of PlayerBase objects that any class can read, change or replace
 * directly.
 */
package org.sylavex.snookercounterpro.fragments.world.helpers;

import java.util.ArrayList;
import java.util.List;

import org.sylavex.snookercounterpro.model.world.PlayerBase;

public class WorldData {
    public static List<PlayerBase> playerBaseList = new ArrayList<>();
}
