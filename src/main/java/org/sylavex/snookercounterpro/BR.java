/*
 * Integer ids for data-binding variables, turned back into names by InnerBrLookup.
 */
package org.sylavex.snookercounterpro;

public class BR {
  public static final int _all = 0;

  public static final int news = 1;

  public static final int stats = 2;

  public static final int viewModel = 3;
}
