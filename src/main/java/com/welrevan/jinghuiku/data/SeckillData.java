/*
 * Holds a sale listing: a tips string, an end_time string and the goods on offer with promote and
 * shop prices. GoodsData is a non-static inner class separate from ScreenData.GoodsData despite
 * the shared name, and every field is read only through getters.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class SeckillData {

    private String tips;
    private String end_time;

    private List<GoodsData> goods;

    public String getTips() {
        return tips;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<GoodsData> getGoods() {
        return goods;
    }


    public class GoodsData {
        private String goods_name;
        private String goods_id;
        private String promote_price;
        private String shop_price;
        private String goods_thumb;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
