/*
 * Describes a product search result: the current query values as strings, the brand options,
 * filter attributes with their option lists, and the matching goods. BrandsData, FilterData with
 * its AttrData, and GoodsData are non-static inner classes, so each instance holds its enclosing
 * object. ScreenData and every nested type implement Serializable, so the whole tree can be
 * serialized together. Only the selection fields have setters, letting a caller mark a brand, an
 * attribute option or a filter choice after filling.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;
import java.util.List;

public class ScreenData implements Serializable {

	/**
	 * All query values here, page and both price bounds included, are strings; none is parsed in
	 * this class.
	 */
	private String filter_attr_str;
	private String brand_id;
	private String keywords;
	private String price_max;
	private String type;
	private String cat_id;
	private String sort;
	private String size;
	private String price_min;
	private String page;
	private String order;
	private String show_marketprice;

	private List<BrandsData> brands;

	private List<FilterData> filter_attr_list;

	private List<GoodsData> goodslist;

	public String getFilter_attr_str() {
		return filter_attr_str;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getPrice_max() {
		return price_max;
	}

	public String getType() {
		return type;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getSort() {
		return sort;
	}

	public String getSize() {
		return size;
	}

	public String getPrice_min() {
		return price_min;
	}

	public String getPage() {
		return page;
	}

	public String getOrder() {
		return order;
	}

	public String getShow_marketprice() {
		return show_marketprice;
	}

	public List<BrandsData> getBrands() {
		return brands;
	}

	public List<FilterData> getFilter_attr_list() {
		return filter_attr_list;
	}

	public List<GoodsData> getGoodslist() {
		return goodslist;
	}

	/**
	 * One brand option; selected is a string marker, and setSelected is the only way this class
	 * writes it.
	 */
	public class BrandsData implements Serializable{
		private String brand_id;
		private String brand_name;
		private String url;
		private String selected;

		public String getBrand_id() {
			return brand_id;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getUrl() {
			return url;
		}

		public String getSelected() {
			return selected;
		}

		public void setSelected(String selected) {
			this.selected = selected;
		}
	}

	/**
	 * One filter dimension: its id and name, its options in attr_list, and selected_id with
	 * selected_name, the only fields here with setters; nothing in the class keeps those two in
	 * step.
	 */
	public class FilterData  implements Serializable{
		private String selected_id;
		private String selected_name;
		private String filter_attr_id;
		private String filter_attr_name;

		private List<AttrData> attr_list;

		public String getSelected_id() {
			return selected_id;
		}

		public String getSelected_name() {
			return selected_name;
		}

		public void setSelected_id(String selected_id) {
			this.selected_id = selected_id;
		}

		public void setSelected_name(String selected_name) {
			this.selected_name = selected_name;
		}

		public String getFilter_attr_id() {
			return filter_attr_id;
		}

		public String getFilter_attr_name() {
			return filter_attr_name;
		}

		public List<AttrData> getAttr_list() {
			return attr_list;
		}

		/**
		 * Nested inside FilterData, so each option holds a reference to its FilterData, which in
		 * turn holds its ScreenData.
		 */
		public class AttrData  implements Serializable{
			private String attr_id;
			private String attr_value;
			private String url;
			private String selected;

			public String getAttr_id() {
				return attr_id;
			}

			public String getAttr_value() {
				return attr_value;
			}

			public String getUrl() {
				return url;
			}

			public String getSelected() {
				return selected;
			}

			/**
			 * Only writer of selected; setting one option does not change its siblings in
			 * attr_list.
			 */
			public void setSelected(String selected) {
				this.selected = selected;
			}
		}
	}

	/**
	 * One product in the results; prices and counts are strings except comment_count, an int that
	 * reads 0 when absent.
	 */
	public class GoodsData implements Serializable {
		private String type;
		private String name;
		private String sales_count;
		private String goods_img;
		private String promote_price;
		private String goods_id;
		private String shop_price;
		private String goods_thumb;
		private String goods_brief;
		private int comment_count;
		private String favorable_count;
		private String market_price;
		private List<String> icons;

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public String getSales_count() {
			return sales_count;
		}

		public String getGoods_img() {
			return goods_img;
		}

		public String getPromote_price() {
			return promote_price;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getShop_price() {
			return shop_price;
		}

		public String getGoods_thumb() {
			return goods_thumb;
		}

		public String getGoods_brief() {
			return goods_brief;
		}

		public int getComment_count() {
			return comment_count;
		}

		public String getFavorable_count() {
			return favorable_count;
		}

		public List<String> getIcons() {
			return icons;
		}

		public String getMarket_price() {
			return market_price;
		}
	}
}
