/*
 * Maps each named array resource to one int identifier; since every field is a static final int
 * constant, the compiler copies these values into any class that reads them.
 */
package com.lanlatra.novel;

/**
 * Values rise by one in declaration order, which matches alphabetical order of the names, and no
 * two constants share a value.
 */
public final class R$array {
    public static final int book_category_indicator_orders = 0x7f030000;
    public static final int book_category_indicator_titles = 0x7f030001;
    public static final int book_detail_indicator_titles = 0x7f030002;
    public static final int book_final_tab_titles = 0x7f030003;
    public static final int book_store2_tab_titles = 0x7f030004;
    public static final int book_store_tab_titles = 0x7f030005;
    /**
     * The reversal entry has its own identifier, separate from book_store_tab_titles.
     */
    public static final int book_store_tab_titles_reversal = 0x7f030006;
    public static final int bookstore_recommend_banner_bg_colors_boys = 0x7f030007;
    public static final int bookstore_recommend_banner_bg_colors_girl = 0x7f030008;
    public static final int fragment_index_boostore_child_layouts = 0x7f030009;
    public static final int reader_drawer_catelog_indicator_titles = 0x7f03000a;
    public static final int reader_font_span_arr = 0x7f03000b;
    public static final int reader_page_model_arr = 0x7f03000c;
    public static final int reader_page_model_arr2 = 0x7f03000d;
}
