/*
 * Maps each named array to a fixed int ID, grouped by prefix: book category, detail, store and
 * final tabs, bookstore banner colours, and reader settings.
 */
package com.lanlatra.novel.modules_reader;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the values into
 * code that reads them; changing one requires recompiling those readers.
 */
public final class R$array {
    public static final int book_category_indicator_orders = 2130903040;
    public static final int book_category_indicator_titles = 2130903041;
    public static final int book_detail_indicator_titles = 2130903042;
    public static final int book_final_tab_titles = 2130903043;
    public static final int book_store2_tab_titles = 2130903044;
    public static final int book_store_tab_titles = 2130903045;
    public static final int book_store_tab_titles_reversal = 2130903046;
    public static final int bookstore_recommend_banner_bg_colors_boys = 2130903047;
    public static final int bookstore_recommend_banner_bg_colors_girl = 2130903048;
    /**
     * The IDs are not strictly consecutive, so refer to each entry by name rather than by offset
     * from a neighbour.
     */
    public static final int reader_drawer_catelog_indicator_titles = 2130903050;
    public static final int reader_font_span_arr = 2130903051;
    public static final int reader_page_model_arr = 2130903052;
    public static final int reader_page_model_arr2 = 2130903053;
}
