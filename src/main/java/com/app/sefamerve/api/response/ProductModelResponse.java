/*
 * Holds one product as scalar fields, lists and nested option, delivery, model-size and
 * return-rule objects. The outer class and every nested or referenced class implement
 * Serializable. Java serialisation of a product also writes each object it references, and a
 * referenced class without the interface would make writing fail with NotSerializableException.
 */
package com.app.sefamerve.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * A product: the full page in a product answer, the fields of a list row in products and combines.
 * Serializable: the information fragments get it as an argument.
 */
public class ProductModelResponse implements Serializable {
    private int product_id;
    private String name;
    private String link;
    /**
     * Prices come in two forms: price and price_market as strings, and price_float and
     * cart_discount_price_float as doubles. Nothing here keeps the two forms in step.
     */
    private String price;
    private String price_market;
    private double price_float;
    private double cart_discount_price_float;
    private int default_category_id;
    /**
     * Booleans read false when unset, so a missing instock looks the same as out of stock.
     */
    private boolean instock;
    private boolean is_favorite;
    private List<ImageResponse> images;
    private Options options;
    private List<SimilarProduct> similar_products;
    /**
     * Related and recommended products share one element type and can be handled by the same code.
     */
    private List<RelatedProductResponse> related_products;
    private List<RelatedProductResponse> recommended_products;
    private List<CommentResponse> comments;
    /**
     * There are two size-chart links, plain and _inch; either reads null when unset.
     */
    private String size_chart_link;
    private String size_chart_link_inch;
    /**
     * Delivery dates sit two levels down, as in
     * getDelivery_dates().getDelivery_dates_attributes().getDate_start(). They stay strings, and
     * nothing here parses them.
     */
    private DeliveryDates delivery_dates;
    private List<AttributeResponse> attributes;
    private ModelSizes model_sizes;
    private String description;
    private ReturnRules return_rules;

    public int getProduct_id() { return product_id; }
    public String getName() { return name; }
    public String getLink() { return link; }
    public String getPrice() { return price; }
    public String getPrice_market() { return price_market; }
    public double getPrice_float() { return price_float; }
    public double getCart_discount_price_float() { return cart_discount_price_float; }
    public int getDefault_category_id() { return default_category_id; }
    public boolean getInstock() { return instock; }
    public boolean getIs_favorite() { return is_favorite; }
    public List<ImageResponse> getImages() { return images; }
    public Options getOptions() { return options; }
    public List<SimilarProduct> getSimilar_products() { return similar_products; }
    public List<RelatedProductResponse> getRelated_products() { return related_products; }
    public List<RelatedProductResponse> getRecommended_products() { return recommended_products; }
    public List<CommentResponse> getComments() { return comments; }
    public String getSize_chart_link() { return size_chart_link; }
    public String getSize_chart_link_inch() { return size_chart_link_inch; }
    public DeliveryDates getDelivery_dates() { return delivery_dates; }
    public List<AttributeResponse> getAttributes() { return attributes; }
    public ModelSizes getModel_sizes() { return model_sizes; }
    public String getDescription() { return description; }
    public ReturnRules getReturn_rules() { return return_rules; }

    /**
     * Pairs one boxed option id with its list of values, so a product carries a single option
     * group here. The id reads null when unset.
     */
    public static class Options implements Serializable {
        private Integer product_option_id;
        private List<OptionValueResponse> product_option_value;

        public Integer getProduct_option_id() { return product_option_id; }
        public List<OptionValueResponse> getProduct_option_value() { return product_option_value; }
    }

    public static class DeliveryDates implements Serializable {
        private DeliveryDatesAttributes delivery_dates_attributes;

        public DeliveryDatesAttributes getDelivery_dates_attributes() { return delivery_dates_attributes; }
    }

    public static class DeliveryDatesAttributes implements Serializable {
        private String date_start;
        private String date_end;

        public String getDate_start() { return date_start; }
        public String getDate_end() { return date_end; }
    }

    /**
     * Only wraps the list of measurements, which adds one more level to null-check.
     */
    public static class ModelSizes implements Serializable {
        private List<ModelSizesAttributeResponse> model_sizes_attributes;

        public List<ModelSizesAttributeResponse> getModel_sizes_attributes() { return model_sizes_attributes; }
    }

    /**
     * A title and description pair, kept as plain strings.
     */
    public static class ReturnRules implements Serializable {
        private String title;
        private String description;

        public String getTitle() { return title; }
        public String getDescription() { return description; }
    }
}
