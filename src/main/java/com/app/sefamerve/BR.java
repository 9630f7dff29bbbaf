package com.app.sefamerve;

/** The layouts' binding variable ids (what the data-binding compiler would generate). */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int viewModel = 2;
    public static final int model = 3;
    public static final int banner = 4;
    public static final int slider = 5;
    public static final int relatedProductList = 6;
    public static final int optionValue = 7;
}
