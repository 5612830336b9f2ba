/*
 * Models one row of a multi-type list for product card modules: a head row, a foot row, or a
 * content row that is text, image, or both. Factory methods build rows, including one converted
 * from a ProductBookBean.ModulesBean. Two static helpers map between type constants and the labels
 * in textArray. getItemType serves the MultiItemEntity interface, so an adapter can pick a layout
 * per row.
 */
package com.cy.zhile.data.beans;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.zhile.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductModuleItemBean implements MultiItemEntity {

	public int itemType;

	public List<ProductImageBookBean> imgInfos;
	public String text;
	public String itemName;
	/**
	 * The labels run text-and-image, image, text, so an array index is not the type constant; map
	 * a chosen label with getItemTypeByText, where textArray[1] gives 3 (ITEM_TYPE_IMAGE).
	 */
	public static final String[] textArray = new String[] {"图文结合", "纯图片", "纯文本"};

	public static final int ITEM_TYPE_HEAD = 0;
	public static final int ITEM_TYPE_TEXT = 1;
	public static final int ITEM_TYPE_TEXT_AND_IMAGE = 2;
	public static final int ITEM_TYPE_IMAGE = 3;
	public static final int ITEM_TYPE_FOOT = 4;

	public ProductModuleItemBean(int itemType) {
		this.itemType = itemType;
		// The constructor always creates imgInfos, so the add methods can append without a null
		// check unless a caller replaces the list.
		imgInfos = new ArrayList<>();
	}

	public static ProductModuleItemBean createHeadItem() {
		return new ProductModuleItemBean(ITEM_TYPE_HEAD);
	}

	public static ProductModuleItemBean createHeadItem(String itemName, List<ProductImageBookBean> imgs) {
		ProductModuleItemBean item = new ProductModuleItemBean(ITEM_TYPE_HEAD);
		item.itemName = itemName;
		if (!DataUtils.isEmpty(imgs)) {
			item.imgInfos.addAll(imgs);
		}
		return item;
	}

	public static ProductModuleItemBean createFootBean() {
		return new ProductModuleItemBean(ITEM_TYPE_FOOT);
	}

	public static ProductModuleItemBean createItemBean() {
		return new ProductModuleItemBean(ITEM_TYPE_TEXT);
	}

	public static ProductModuleItemBean createItemBean(ProductBookBean.ModulesBean module) {
		ProductModuleItemBean item = new ProductModuleItemBean(ITEM_TYPE_TEXT_AND_IMAGE);
		item.itemName = module.name;
		// Replaces the TEXT_AND_IMAGE type set above with the parsed display value, so "3" yields
		// ITEM_TYPE_IMAGE; display must be a decimal integer string, otherwise Integer.valueOf
		// throws NumberFormatException.
		item.itemType = Integer.valueOf(module.display);
		item.text = module.content;
		if (!DataUtils.isEmpty(module.pic)) {
			for (String imgUrl : module.pic) {
				ProductImageBookBean bean = new ProductImageBookBean(imgUrl);
				item.imgInfos.add(bean);
			}
		}
		return item;
	}

	public static String getItemTextByType(int type) {
		switch (type) {
		case ITEM_TYPE_TEXT:
			return "纯文本";

		case ITEM_TYPE_TEXT_AND_IMAGE:
			return "图文结合";

		case ITEM_TYPE_IMAGE:
			return "纯图片";

		default:
		}
		// Head, foot and any unknown type have no label and return null.
		return null;
	}

	public static int getItemTypeByText(String str) {
		// Switching on a null String throws NullPointerException; any label other than the two
		// matched above, including the text-and-image label, falls through to
		// ITEM_TYPE_TEXT_AND_IMAGE.
		switch (str) {
		case "纯图片":
			return ITEM_TYPE_IMAGE;

		case "纯文本":
			return ITEM_TYPE_TEXT;

		case "图文结合":
		default:
			break;
		}
		return ITEM_TYPE_TEXT_AND_IMAGE;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	/**
	 * 是否是Item
	 */
	public boolean isItem() {
		// True for every type other than head and foot, including values outside the declared
		// constants.
		if (itemType != ITEM_TYPE_HEAD && itemType != ITEM_TYPE_FOOT) {
			return true;
		}
		return false;
	}

	public boolean isHead() {
		return itemType == ITEM_TYPE_HEAD;
	}

	public boolean isImages() {
		return itemType == ITEM_TYPE_IMAGE;
	}

	public void addImage(String url) {
		imgInfos.add(new ProductImageBookBean(url));
	}

	public boolean isFoot() {
		return itemType == ITEM_TYPE_FOOT;
	}

	public void addImages(List<String> urls) {
		// Each URL becomes a new ProductImageBookBean appended in order; a null list throws
		// NullPointerException.
		for (int i = 0; i < urls.size(); i++) {
			ProductImageBookBean bean = new ProductImageBookBean(urls.get(i));
			imgInfos.add(bean);
		}
	}

	@Override
	public String toString() {
		return "ProductModuleItemBean{" +
				"itemType=" + itemType +
				", imgInfos=" + imgInfos +
				", text='" + text + '\'' +
				", itemName='" + itemName + '\'' +
				'}';
	}

	/**
	 * 添加新增的布局内容是否为空
	 */
	public boolean isEmpty() {
		// A row counts as empty only when name, text and images are all empty; any one of them
		// present makes it non-empty.
		if (!TextUtils.isEmpty(itemName)) {
			return false;
		}
		if (!TextUtils.isEmpty(text)) {
			return false;
		}
		if (!DataUtils.isEmpty(imgInfos)) {
			return false;
		}
		return true;
	}
}
