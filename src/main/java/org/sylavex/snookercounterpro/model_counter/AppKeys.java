/*
 * Shared string keys, one for each saved item: match statistics, match configuration, the saved
 * match object, each player's enabled buttons and statistics loaded from the database.
 */
package org.sylavex.snookercounterpro.model_counter;

public class AppKeys {
    public static String MATCH_STAT_KEY = "match_stat_key";
    public static String MATCH_CONFIG_KEY = "match_config_key";
    public static String SAVED_MATCH_OBJECT = "saved_match_object";
    public static String SAVED_ENABLED_PLAYER_ONE = "enabled_buttons_player_one";
    public static String SAVED_ENABLED_PLAYER_TWO = "enabled_buttons_player_two";
    public static String MATCH_STAT_FROM_DB_KEY = "match_stat_from_db_key";
}
