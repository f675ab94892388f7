/*
 * Product-detail response model: scalar String fields plus a GoodsData object and lists of
 * pictures, specifications and volume prices, each a non-static inner class. Most fields are
 * filled only by reflective parsing and exposed through getters; sc, the four specification
 * selection fields and the value click flag also have setters, so they can change after parsing
 * while everything else stays as received.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

/**
 * 功能描述：商品详情信息实体
 */

public class DetailData {

    /**
     * comments and properties are single Strings, not lists.
     */
    private String comments;
    private String properties;
    private String qq;
    private GoodsData goods;
    private String sc;
    /**
     * These lists are null when the source omits them.
     */
    private List<PicturesData> pictures;
    private List<SpecificationData> specification;
    private List<VolumePriceData> volume_price_list;

    public String getComments() {
        return comments;
    }

    public String getProperties() {
        return properties;
    }

    public GoodsData getGoods() {
        return goods;
    }

    public String getQq() {
        return qq;
    }

    public List<PicturesData> getPictures() {
        return pictures;
    }

    public List<SpecificationData> getSpecification() {
        return specification;
    }

    public List<VolumePriceData> getVolume_price_list() {
        return volume_price_list;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    /**
     * Inner, not static, so each GoodsData keeps a reference to its enclosing DetailData.
     */
    public class GoodsData {

        private String give_integral;
        private String goods_desc;
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        private String is_on_sale;
        private String market_price;
        private String promote_end_date;
        private String promote_price;
        private String promote_text;
        private String shop_price;
        /**
         * Prices are Strings, and shop_price_formated is a separate field, not computed from
         * shop_price here.
         */
        private String shop_price_formated;


        public String getGoods_desc() {
            return goods_desc;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        /**
         * Named getIntegral but returns give_integral.
         */
        public String getIntegral() {
            return give_integral;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getPromote_text() {
            return promote_text;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getShop_price_formated() {
            return shop_price_formated;
        }
    }

    public class PicturesData {

        private String thumb_url;
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

    }

    /**
     * attr_type, id, name and values come only from parsing; chooseId, chooseStr, lastPosition and
     * lastLeft also have setters, so they can be written afterwards. The two ints read 0 until
     * set.
     */
    public class SpecificationData {

        private String attr_type;
        private String chooseId;
        private String chooseStr;
        private String id;
        private String name;
        private int lastPosition;
        private int lastLeft;
        private List<SpecifiValueData> values;

        public String getAttr_type() {
            return attr_type;
        }

        public String getChooseId() {
            return chooseId;
        }


        public String getChooseStr() {
            return chooseStr;
        }


        public String getId() {
            return id;
        }

        public int getLastLeft() {
            return lastLeft;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the held list itself, so changes made through it, such as setClickde on its
         * items, are visible through this SpecificationData.
         */
        public List<SpecifiValueData> getValues() {
            return values;
        }


        public void setChooseId(String chooseId) {
            this.chooseId = chooseId;
        }

        public void setChooseStr(String chooseStr) {
            this.chooseStr = chooseStr;
        }

        public void setLastLeft(int lastLeft) {
            this.lastLeft = lastLeft;
        }

        public void setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
        }

    }

    /**
     * isClickde is the only writable field and starts false, so each value is unclicked until
     * setClickde(true) is called.
     */
    public class SpecifiValueData {

        private String label;
        private String price;
        private String id;
        private boolean isClickde;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The price stays a String as received; nothing here parses it.
         */
        public String getPrice() {
            return price;
        }

        public boolean isClickde() {
            return isClickde;
        }

        public void setClickde(boolean clickde) {
            isClickde = clickde;
        }
    }

    /**
     * Holds one text string per volume-price entry and no numeric price.
     */
    public class VolumePriceData {

        private String text;

        public String getText() {
            return text;
        }

    }

}
