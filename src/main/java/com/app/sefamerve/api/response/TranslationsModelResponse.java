/*
 * Holds sixty-seven named screen strings, one private field each, with a getter that returns the
 * field unchanged and no setters. Unlike the answers that extend BaseResponse, it has no success
 * flag or errors of its own. Any string not set reads null, so each screen that shows one has to
 * allow for null. Fields and getters run in the same alphabetical order, which makes a missing
 * getter easy to spot when a text is added.
 */
package com.app.sefamerve.api.response;

/**
 * The texts of the screens, in the language of the settings.
 */
public class TranslationsModelResponse {
    /**
     * Names group by prefix: cart_, common_, forgot_password_form_, login_, product_detail_,
     * product_list_, register_, splash_screen_ and toolbar_. The grouping is only a naming
     * pattern, since all sixty-seven fields are flat siblings with no nesting; the four cart_
     * strings come first.
     */
    private String cart_add_error_msg;
    private String cart_add_success_msg;
    private String cart_continue_shopping_btn;
    private String cart_goto_chart_btn;
    /**
     * Ten common_ strings follow. The two photo-search entries sit together under
     * common_photo_search_, with choose before take in sort order.
     */
    private String common_cancel_btn;
    private String common_cart_count_none_text;
    private String common_continue_without_login_btn;
    private String common_description_text;
    private String common_force_update_message;
    private String common_or_text;
    private String common_photo_search_choose_on_galery;
    private String common_photo_search_take_photo;
    private String common_product_soldout_text;
    private String common_update_app_btn;
    /**
     * Four forgot_password_form_ strings; like every other field, an unset one reads null.
     */
    private String forgot_password_form_cancel_btn;
    private String forgot_password_form_mail_tel_input_placeholder;
    private String forgot_password_form_send_btn;
    private String forgot_password_form_title_text;
    /**
     * Five login strings: four login_form_ entries, then login_login_tab, which sorts after them
     * because login_f comes before login_l.
     */
    private String login_form_email_tel_label;
    private String login_form_forgot_password_btn;
    private String login_form_login_btn;
    private String login_form_password_label;
    private String login_login_tab;
    /**
     * Fourteen product_detail_ strings, the largest group. add_favorite_login_required sorts first
     * among the add entries because add_f precedes add_t.
     */
    private String product_detail_add_favorite_login_required;
    private String product_detail_add_to_chart_btn;
    private String product_detail_add_to_favorites_btn;
    private String product_detail_checkout_btn;
    private String product_detail_color_btn;
    private String product_detail_color_options_text;
    private String product_detail_description_text;
    private String product_detail_detail_text;
    private String product_detail_estimated_date_text;
    private String product_detail_insider_recomendation_text;
    private String product_detail_model_sizes_text;
    private String product_detail_related_text;
    private String product_detail_size_btn;
    private String product_detail_size_chart_btn;
    /**
     * Four product_list_ strings. The two filter_btn_group_ entries, filter and sort, sit between
     * the apply entry and product_not_found.
     */
    private String product_list_filter_apply_btn;
    private String product_list_filter_btn_group_filter;
    private String product_list_filter_btn_group_sort;
    private String product_list_product_not_found;
    /**
     * Thirteen register_ strings fall into three runs: five register_form_, one
     * register_message_text and seven register_verify_.
     */
    private String register_form_last_name_label;
    private String register_form_mail_label;
    private String register_form_name_label;
    private String register_form_password_label;
    private String register_form_register_btn;
    private String register_message_text;
    /**
     * The verify run keeps email and phone parallel: each has an address or number string and a
     * matching _description string.
     */
    private String register_verify_change;
    private String register_verify_email_address;
    private String register_verify_email_address_description;
    private String register_verify_input_code;
    private String register_verify_new_code;
    private String register_verify_phone_number;
    private String register_verify_phone_number_description;
    /**
     * There is one string per language suffix: ar, de, en, fr and tr. A new language needs a new
     * field and getter, because the class holds no map keyed by code.
     */
    private String splash_screen_languages_btn_group_ar;
    private String splash_screen_languages_btn_group_de;
    private String splash_screen_languages_btn_group_en;
    private String splash_screen_languages_btn_group_fr;
    private String splash_screen_languages_btn_group_tr;
    /**
     * Two more splash_screen_ strings close that group.
     */
    private String splash_screen_shipping_country_label;
    private String splash_screen_start_shopping_btn;
    /**
     * Six toolbar_ strings: three bottom tabs, then the top search placeholder and two top tabs.
     */
    private String toolbar_bottom_tabs_account;
    private String toolbar_bottom_tabs_categories;
    private String toolbar_bottom_tabs_favorites;
    private String toolbar_top_search_input_placeholder;
    private String toolbar_top_tabs_campaign;
    private String toolbar_top_tabs_discover;

    /**
     * Each getter name is get plus the field name with its first letter raised and underscores
     * kept; for example, cart_add_error_msg becomes getCart_add_error_msg. It returns the field as
     * is, with no fallback text when null.
     */
    public String getCart_add_error_msg() { return cart_add_error_msg; }
    public String getCart_add_success_msg() { return cart_add_success_msg; }
    public String getCart_continue_shopping_btn() { return cart_continue_shopping_btn; }
    public String getCart_goto_chart_btn() { return cart_goto_chart_btn; }
    public String getCommon_cancel_btn() { return common_cancel_btn; }
    public String getCommon_cart_count_none_text() { return common_cart_count_none_text; }
    public String getCommon_continue_without_login_btn() { return common_continue_without_login_btn; }
    public String getCommon_description_text() { return common_description_text; }
    public String getCommon_force_update_message() { return common_force_update_message; }
    public String getCommon_or_text() { return common_or_text; }
    public String getCommon_photo_search_choose_on_galery() { return common_photo_search_choose_on_galery; }
    public String getCommon_photo_search_take_photo() { return common_photo_search_take_photo; }
    public String getCommon_product_soldout_text() { return common_product_soldout_text; }
    public String getCommon_update_app_btn() { return common_update_app_btn; }
    public String getForgot_password_form_cancel_btn() { return forgot_password_form_cancel_btn; }
    public String getForgot_password_form_mail_tel_input_placeholder() { return forgot_password_form_mail_tel_input_placeholder; }
    public String getForgot_password_form_send_btn() { return forgot_password_form_send_btn; }
    public String getForgot_password_form_title_text() { return forgot_password_form_title_text; }
    public String getLogin_form_email_tel_label() { return login_form_email_tel_label; }
    public String getLogin_form_forgot_password_btn() { return login_form_forgot_password_btn; }
    public String getLogin_form_login_btn() { return login_form_login_btn; }
    public String getLogin_form_password_label() { return login_form_password_label; }
    public String getLogin_login_tab() { return login_login_tab; }
    public String getProduct_detail_add_favorite_login_required() { return product_detail_add_favorite_login_required; }
    public String getProduct_detail_add_to_chart_btn() { return product_detail_add_to_chart_btn; }
    public String getProduct_detail_add_to_favorites_btn() { return product_detail_add_to_favorites_btn; }
    public String getProduct_detail_checkout_btn() { return product_detail_checkout_btn; }
    public String getProduct_detail_color_btn() { return product_detail_color_btn; }
    public String getProduct_detail_color_options_text() { return product_detail_color_options_text; }
    public String getProduct_detail_description_text() { return product_detail_description_text; }
    public String getProduct_detail_detail_text() { return product_detail_detail_text; }
    public String getProduct_detail_estimated_date_text() { return product_detail_estimated_date_text; }
    public String getProduct_detail_insider_recomendation_text() { return product_detail_insider_recomendation_text; }
    public String getProduct_detail_model_sizes_text() { return product_detail_model_sizes_text; }
    public String getProduct_detail_related_text() { return product_detail_related_text; }
    public String getProduct_detail_size_btn() { return product_detail_size_btn; }
    public String getProduct_detail_size_chart_btn() { return product_detail_size_chart_btn; }
    public String getProduct_list_filter_apply_btn() { return product_list_filter_apply_btn; }
    public String getProduct_list_filter_btn_group_filter() { return product_list_filter_btn_group_filter; }
    public String getProduct_list_filter_btn_group_sort() { return product_list_filter_btn_group_sort; }
    public String getProduct_list_product_not_found() { return product_list_product_not_found; }
    public String getRegister_form_last_name_label() { return register_form_last_name_label; }
    public String getRegister_form_mail_label() { return register_form_mail_label; }
    public String getRegister_form_name_label() { return register_form_name_label; }
    public String getRegister_form_password_label() { return register_form_password_label; }
    public String getRegister_form_register_btn() { return register_form_register_btn; }
    public String getRegister_message_text() { return register_message_text; }
    public String getRegister_verify_change() { return register_verify_change; }
    public String getRegister_verify_email_address() { return register_verify_email_address; }
    public String getRegister_verify_email_address_description() { return register_verify_email_address_description; }
    public String getRegister_verify_input_code() { return register_verify_input_code; }
    public String getRegister_verify_new_code() { return register_verify_new_code; }
    public String getRegister_verify_phone_number() { return register_verify_phone_number; }
    public String getRegister_verify_phone_number_description() { return register_verify_phone_number_description; }
    /**
     * The language getters mirror the five fields in the same ar, de, en, fr, tr order.
     */
    public String getSplash_screen_languages_btn_group_ar() { return splash_screen_languages_btn_group_ar; }
    public String getSplash_screen_languages_btn_group_de() { return splash_screen_languages_btn_group_de; }
    public String getSplash_screen_languages_btn_group_en() { return splash_screen_languages_btn_group_en; }
    public String getSplash_screen_languages_btn_group_fr() { return splash_screen_languages_btn_group_fr; }
    public String getSplash_screen_languages_btn_group_tr() { return splash_screen_languages_btn_group_tr; }
    public String getSplash_screen_shipping_country_label() { return splash_screen_shipping_country_label; }
    public String getSplash_screen_start_shopping_btn() { return splash_screen_start_shopping_btn; }
    public String getToolbar_bottom_tabs_account() { return toolbar_bottom_tabs_account; }
    public String getToolbar_bottom_tabs_categories() { return toolbar_bottom_tabs_categories; }
    public String getToolbar_bottom_tabs_favorites() { return toolbar_bottom_tabs_favorites; }
    public String getToolbar_top_search_input_placeholder() { return toolbar_top_search_input_placeholder; }
    public String getToolbar_top_tabs_campaign() { return toolbar_top_tabs_campaign; }
    /**
     * Like the others, the last getter only reads a field. Calling getters in any order, any
     * number of times, gives the same strings.
     */
    public String getToolbar_top_tabs_discover() { return toolbar_top_tabs_discover; }
}
