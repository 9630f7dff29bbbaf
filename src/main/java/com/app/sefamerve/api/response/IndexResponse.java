/*
 * Holds the index answer as a tree of small static classes. home splits into discover and campaign
 * banner groups, search holds a flat banner list, category pairs head banners with sub-categories,
 * and menus holds two menus of entries. Every level is its own object, so a walk such as
 * getHome().getDiscover().getBanner_group() meets null at whichever level is unset.
 */
package com.app.sefamerve.api.response;

import java.util.List;

/**
 * Answer of index: the banner groups of the discover and campaign tabs, the search banners, the
 * category tree and the menus.
 */
public class IndexResponse extends BaseResponse {
    private Home home;
    private Search search;
    private Category category;
    private Menus menus;

    public Home getHome() { return home; }
    public Search getSearch() { return search; }
    public Category getCategory() { return category; }
    public Menus getMenus() { return menus; }

    /**
     * Both tabs share the BannerGroups shape, so one code path can read either.
     */
    public static class Home {
        private BannerGroups discover;
        private BannerGroups campaign;

        public BannerGroups getDiscover() { return discover; }
        public BannerGroups getCampaign() { return campaign; }
    }

    public static class BannerGroups {
        private List<BannerGroup> banner_group;

        public List<BannerGroup> getBanner_group() { return banner_group; }
    }

    /**
     * A group has its own content_ratio next to each banner's ratio. type is a free string, and no
     * fixed set of values is checked here.
     */
    public static class BannerGroup {
        private String type;
        private String title;
        private double content_ratio;
        private List<BannerResponse> banners;

        public String getType() { return type; }
        public String getTitle() { return title; }
        public double getContent_ratio() { return content_ratio; }
        public List<BannerResponse> getBanners() { return banners; }
    }

    public static class Search {
        private List<BannerResponse> banners;

        public List<BannerResponse> getBanners() { return banners; }
    }

    public static class Category {
        private List<CategoryItem> category_items;

        public List<CategoryItem> getCategory_items() { return category_items; }
    }

    /**
     * Each item pairs one head banner with its list of sub-categories.
     */
    public static class CategoryItem {
        private CategoryBannerResponse banner;
        private List<CategoryChildResponse> childs;

        public CategoryBannerResponse getBanner() { return banner; }
        public List<CategoryChildResponse> getChilds() { return childs; }
    }

    /**
     * account and left share the Menu shape, a list of menu entries.
     */
    public static class Menus {
        private Menu account;
        private Menu left;

        public Menu getAccount() { return account; }
        public Menu getLeft() { return left; }
    }

    public static class Menu {
        private List<MenuItemResponse> menu_items;

        public List<MenuItemResponse> getMenu_items() { return menu_items; }
    }
}
