/*
 * Three constants that name the tabs PLAYERS, TOURNAMETS and ARCHIVED.
 */
package org.sylavex.snookercounterpro.adapters.helpers;

public enum WorldTab {
    PLAYERS,
    TOURNAMETS,
    ARCHIVED
}
