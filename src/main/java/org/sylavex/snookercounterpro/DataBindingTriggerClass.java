package org.sylavex.snookercounterpro;

/**
 * Empty marker class indicating that data binding is used.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
