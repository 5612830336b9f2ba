/*
 * Shows and edits a product book as a vertical list whose first entry is a head (title, company
 * info, up to 20 product images), whose last entry is a foot with an add button, and whose middle
 * entries are modules of three kinds. Each bound view holder writes edits straight back into its
 * bean, so the data list is the live state. Image picking and child clicks are handed out through
 * two listener interfaces keyed by the entry's index. The host then calls addImage or deleteModule
 * with that index. switchStyle and setCompanyInfoData only change the look and take effect on the
 * next bind.
 */
package com.cy.zhile.ui.company.product_book;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cy.utils.Toasty;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.ProductModuleItemBean;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.popup_window.product_book_item_pw.ProductBookItemPw;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.ImagePickLayout;

import java.util.ArrayList;
import java.util.List;

class NewProductAdapter extends RecyclerView.Adapter<NewProductAdapter.Vh> {
    /**
     * Backing list with the head at index 0, the foot at the last index and modules between them;
     * the constructor and setData both keep this order.
     */
    private List<ProductModuleItemBean> data;
    /**
     * Derived from skin in switchStyle; each holder's switchLightStyle reads it at bind time to
     * choose dark text on light backgrounds or the reverse.
     */
    private boolean lightStyle;

    private OnImagePickClickListener mOnImagePickClickListener;
    private OnItemChildViewClickListener mOnItemChildViewClickListener;
    /**
     * Skin id passed to DataUtils and ViewUtils for title icons, the head background and company
     * info; it stays 0 until switchStyle is called.
     */
    private int skin;
    /**
     * May be null; the head binding then drops the click that opens the company book.
     */
    private ProductBookBean.BusinessCardBean companyBean;

    public boolean isLightStyle() {
        return lightStyle;
    }

    /**
     * Returns an empty list when only the head and foot entries are present.
     */
    public List<ProductModuleItemBean> getData() {
        List<ProductModuleItemBean> list = new ArrayList<>();
        if (data.size() <= 2) {
            return list;
        }
        // When modules exist this is the live backing list, head and foot included, not a copy.
        return data;
    }


    public interface OnItemChildViewClickListener {
        void onChildViewClick(View childView, int position);
    }


    /**
     * Starts with only a head and a foot, so getData returns an empty list until a module is added
     * or setData is called.
     */
    public NewProductAdapter(OnImagePickClickListener clickListener, OnItemChildViewClickListener listener) {
        data = new ArrayList<>();
        data.add(ProductModuleItemBean.createHeadItem());
        data.add(ProductModuleItemBean.createFootBean());
        mOnImagePickClickListener = clickListener;
        mOnItemChildViewClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's itemType doubles as the view type: 0 head, 1 to 3 module kinds, 4 foot.
        return data.get(position).itemType;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The foot layout is the fallback, so any itemType outside 0 to 4 is inflated as a foot.
        int layoutId = R.layout.foot_new_product_book;
        switch (viewType) {
            case 0:
                layoutId = R.layout.head_new_product_book;
                break;
            case 1:
                layoutId = R.layout.item_new_product_book_1;
                break;
            case 2:
                layoutId = R.layout.item_new_product_book_2;
                break;
            case 3:
                layoutId = R.layout.item_new_product_book_3;
                break;
            case 4:
                layoutId = R.layout.foot_new_product_book;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new Vh(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        // Saved so that the holder's listeners can report or change this entry's index; it is only
        // refreshed on a rebind.
        holder.itemPosition = position;
        ProductModuleItemBean item = data.get(position);
        // itemData must be set before the setText calls below, because those calls fire the text
        // watchers, and the watchers write into itemData; the other order would copy this item's
        // text into the bean last bound to the holder.
        holder.itemData = item;
        if (item.isItem()) {
            holder.itemTypeTv.setText(ProductModuleItemBean.getItemTextByType(item.itemType));
            holder.nameEt.setText(item.itemName);
        }

        if (holder.titleEt != null) {
            holder.titleEt.setText(item.itemName);
        }
        if (holder.contentEt != null) {
            holder.contentEt.setText(item.text);
        }
        if (holder.singleIvGroup != null) {
            holder.setSingleIv();
        }
        // Only the head and type 3 holders own an image adapter. The list is cleared before the
        // module's own imgInfos is set, and then the picker cell is shown or hidden by count.
        if (holder.imageBookAdapter != null) {
            holder.imageBookAdapter.setNewInstance(null);
            holder.imageBookAdapter.setNewInstance(item.imgInfos);
            holder.setImagePickVisibility();
        }
        if (item.isHead()) {
            // Company info is set again on every bind of the head, so a later setCompanyInfoData
            // shows up on the next refresh.
            ViewUtils.setCompanyItemInfo(holder.titleHintLayout, companyBean, skin, true, true, true);
            View companyBtn = holder.titleHintLayout.findViewById(R.id.qBtn_newCompanyBook_CompanyInfo);
            companyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemChildViewClickListener != null) {
                        // The company button always reports index 0, which is the head's index.
                        mOnItemChildViewClickListener.onChildViewClick(v,0);
                    }
                }
            });
            if (companyBean != null) {
                holder.titleHintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CompanyBookViewActivity.openActivity((Activity) v.getContext(), companyBean.id,null);
                    }
                });
            } else {
                // Clears the click left from an earlier bind when there is no company to open.
                holder.titleHintLayout.setOnClickListener(null);
            }
        }

        // Runs last, so colors apply to views whose content was just set.
        holder.switchLightStyle();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * position is an index into data, the same index sent to onImagePickClick. The rebind it
     * triggers updates the picker's visibility, so it hides once the limit is reached.
     */
    public void addImage(String filePath, int position) {
        ProductModuleItemBean module = data.get(position);
        module.addImage(filePath);
        notifyItemChanged(position);
    }

    /**
     * notifyDataSetChanged rebinds every visible holder, and each bind ends in switchLightStyle,
     * so one call restyles the whole list.
     */
    public void switchStyle(int skin) {
        this.skin = skin;
        lightStyle = DataUtils.getProductLightStyleBySkin(skin);
        notifyDataSetChanged();
    }

    /**
     * Any index in data is accepted, so callers pass a module index and not 0 or the last index. A
     * full refresh is used rather than a single removal so every holder's saved itemPosition is
     * rebound, because the entries after the removed one have shifted.
     */
    public void deleteModule(int itemPosition) {
        data.remove(itemPosition);
        notifyDataSetChanged();
    }

    /**
     * The head is only at index 0 if the list given to setData also begins with it.
     */
    public ProductModuleItemBean getHeadData() {
        return data.get(0);
    }

    /**
     * The caller's list is changed in place, gaining a foot at its end, and is then held by
     * reference, so later changes by the caller show up here.
     */
    public void setData(List<ProductModuleItemBean> imagesModuleData) {
        imagesModuleData.add(ProductModuleItemBean.createFootBean());

        data = imagesModuleData;

        notifyDataSetChanged();
    }

    /**
     * Nothing is refreshed here; switchStyle or another notify is needed before the head shows the
     * new company.
     */
    public void setCompanyInfoData(ProductBookBean.BusinessCardBean companyInfo) {
        companyBean = companyInfo;
    }

    @Override
    public void onViewRecycled(@NonNull Vh holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Holds the views for whichever of the three row kinds its view type names; fields that do not
     * belong to that kind stay null, and the bind code tests for null instead of checking the
     * type.
     */
    public class Vh extends RecyclerView.ViewHolder {

        ProductModuleItemBean itemData;
        //head
        RecyclerView productImageRv;
        private ImageView titleBgIv,titleIconIv;
        private ViewGroup titleHintLayout;
        private BaseEditText titleEt;
        private BaseTextView title1Tv;
        private BaseEditText contentEt;
        private BaseTextView titleHintTv;

        //foot
        private BaseTextView addModuleTv;
        private TextView bottomTv;

        private View itemTypeGroup;
        private TextView itemTypeTv;
        private ImageView itemTypeIv;
        private TextView deleteTv;
        private EditText nameEt;
        private ImagePickLayout ipl;

        private NewProductImageBookAdapter imageBookAdapter;
        private RecyclerView imgRv;
        private ImagePickLayout imagePickView;

        public int itemPosition;
        private View contentEtBg;
        private View singleIvGroup;
        private ImageView singleIv;
        private View deleteIv;
        private View itemBgView;
        private View itemTitleBgView;

        /**
         * Head and foot holders return early. Every module holder gets the type picker, delete and
         * name field. Type 3 gets an image strip; types 1 and 2 get a content field, and type 2
         * also gets a single image slot.
         */
        public Vh(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                initProductImageRv();
                return;
            }

            if (viewType == 4) {
                addModuleTv = (BaseTextView) itemView.findViewById(R.id.tv_addModule_NewProductBookFoot);
                bottomTv = itemView.findViewById(R.id.tv_bottom);
                addModuleTv.setOnClickListener(new AddModuleListener());
                return;
            }
            itemTypeGroup = itemView.findViewById(R.id.lly_itemType_NewProductBookItem);
            itemTypeGroup.setOnClickListener(new ItemTypePickListener());
            deleteTv = (TextView) itemView.findViewById(R.id.tv_delete_NewProductBookItem);
            deleteTv.setOnClickListener(new DeleteModuleListener());
            nameEt = (EditText) itemView.findViewById(R.id.et_moduleName_NewProductBookItem);
            nameEt.addTextChangedListener(new ModuleNameChangeListener());
            itemTypeTv = (TextView) itemView.findViewById(R.id.tv_itemType_NewProductBookItem);
            itemTypeIv = (ImageView) itemView.findViewById(R.id.iv_itemType_NewProductBookItem);

            itemBgView = itemView.findViewById(R.id.iv_itemBg);
            itemTitleBgView = itemView.findViewById(R.id.iv_title_bg);
            titleIconIv = itemView.findViewById(R.id.iv_doubleBall);

            if (viewType==3){
                initImgRv();
            }else {
                initEditListener();
            }


            if (viewType==2){
                ipl = (ImagePickLayout) itemView.findViewById(R.id.ipl_NewProductBookItem);
                singleIvGroup = itemView.findViewById(R.id.include_image_NewProductBookItem);
                singleIv = itemView.findViewById(R.id.iv_image_NewProductImageBookItem);
                deleteIv = itemView.findViewById(R.id.iv_delete_NewProductImageBookItem);
                deleteIv.setOnClickListener(new OnDeleteListener());
    
                ipl.setOnClickListener(new ImagePickListener());
            }
        }

        private void initEditListener() {
            contentEt = (BaseEditText) itemView.findViewById(R.id.et_content_NewProductBookItem);
            contentEtBg = itemView.findViewById(R.id.view_contentBg_NewProductBookItem);
            contentEt.addTextChangedListener(new TextChangeListener());
            // customTouch is a BaseEditText method; its effect is not visible in this adapter.
            contentEt.customTouch();
        }

        private void initImgRv() {
            imgRv = (RecyclerView) itemView.findViewById(R.id.rv_NewProductBookItem);
            LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext());
            llm.setOrientation(RecyclerView.HORIZONTAL);
            imgRv.setLayoutManager(llm);

            // Modules use the layout without text and pass false; the head uses the other layout
            // with true.
            imageBookAdapter = new NewProductImageBookAdapter(R.layout.item_new_product_image_book_no_text, false);
            imgRv.setAdapter(imageBookAdapter);
            imageBookAdapter.setOnItemChildClickListener(new OnDeleteListener());
            initImagePickView(imgRv);
        }

        private void initProductImageRv() {
            titleBgIv = itemView.findViewById(R.id.iv_title_bg);
            titleHintLayout = itemView.findViewById(R.id.lly_companyBookHint_NewProductBookActivity);

            titleEt = (BaseEditText) itemView.findViewById(R.id.et_title_NewProductBookHead);
            titleEt.addTextChangedListener(new TitleTextChangeListener());
            title1Tv = (BaseTextView) itemView.findViewById(R.id.tv_title1);
            titleIconIv = itemView.findViewById(R.id.iv_doubleBall);
   
            productImageRv = (RecyclerView) itemView.findViewById(R.id.rv_NewProductBookHead);

            LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext());
            llm.setOrientation(RecyclerView.HORIZONTAL);
            productImageRv.setLayoutManager(llm);

            imageBookAdapter = new NewProductImageBookAdapter(R.layout.item_new_product_image_book, true);

            productImageRv.setAdapter(imageBookAdapter);
            imageBookAdapter.setOnItemChildClickListener(new OnDeleteListener());

            initImagePickView(productImageRv);
        }

        /**
         * The picker is not a data item but a header view of the image adapter, so it scrolls as
         * the first cell of the horizontal strip and is hidden, not removed, at the limit.
         */
        private void initImagePickView(ViewGroup parent) {
            imagePickView = (ImagePickLayout) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.head_new_product_image_book, parent, false);

            imagePickView.setOnClickListener(new ImagePickListener());
            imageBookAdapter.addHeaderView(imagePickView);
            // After addHeaderView the picker sits inside the container the adapter gives it; that
            // container's width is set to wrap content so the header cell is as wide as the
            // picker, not the whole row.
            View sqv3 = (View) imagePickView.getParent();
            ViewGroup.LayoutParams lp = sqv3.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        /**
         * Only for type 2: shows the first image with a delete button when one exists, else the
         * picker. The inner listener removes index 0, so one image is shown at a time.
         */
        public void setSingleIv() {
            if (itemData.imgInfos.size() != 0) {
                ipl.setVisibility(View.GONE);
                singleIvGroup.setVisibility(View.VISIBLE);
                singleIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImagePlaceholder(itemData.imgInfos.get(0).pic, singleIv,ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_CENTER);
            } else {
                ipl.setVisibility(View.VISIBLE);
                singleIvGroup.setVisibility(View.GONE);
            }
        }

        public void setImagePickVisibility() {
            int size = itemData.imgInfos.size();
            if (itemData.isHead()) {
                // The head allows up to 20 images: with 19 the picker stays visible, and at 20 or
                // more it is hidden.
                if (size >= 20) {
                    imagePickView.setVisibility(View.GONE);
                } else {
                    imagePickView.setVisibility(View.VISIBLE);
                }
            } else {
                // Type 3 modules cap at 4; other module kinds have no picker in the strip, so
                // nothing changes for them.
                if (itemData.itemType==3){
                    if (size >= 4) {
                        imagePickView.setVisibility(View.GONE);
                    } else {
                        imagePickView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        public void switchLightStyle() {
            if (itemData.isHead()) {
                switchHead();
            }else if (itemData.isFoot()) {
                switchFoot();
            } else {
                switchItem();
            }
        }

        private void switchFoot() {
            Resources res = itemView.getContext().getResources();
            // reverseColor is the dark text for light style; the two background colors are the
            // light and dark translucent fills.
            int reverseColor = res.getColor(R.color.black_333333, null);
            int bgWhite = res.getColor(R.color.white_8fff, null);
            int bgBlack = res.getColor(R.color.black_8000, null);

            if (lightStyle) {
                addModuleTv.setTextColor(reverseColor);
                addModuleTv.setBackgroundColor(bgWhite);
                bottomTv.setTextColor(reverseColor);
            } else {
                addModuleTv.setTextColor(Color.WHITE);
                addModuleTv.setBackgroundColor(bgBlack);
                bottomTv.setTextColor(Color.WHITE);
            }
        }

        private void switchHead() {
            Resources res = itemView.getContext().getResources();
            int reverseColor = res.getColor(R.color.black_333333, null);
            int bgWhite = res.getColor(R.color.white_8fff, null);
            int bgBlack = res.getColor(R.color.black_8000, null);


            ViewUtils.setCompanyItemInfo(titleHintLayout,companyBean,skin,true,true,true);
            
            // The head always has a picker in its strip, so no null check is needed here, unlike
            // in switchItem.
            imagePickView.setLightStyle(lightStyle);

            if (lightStyle) {
                titleEt.setTextColor(reverseColor);
                titleEt.setHintTextColor(reverseColor);
                titleEt.setBackgroundColor(bgWhite);
                title1Tv.setTextColor(reverseColor);
            } else {
                titleEt.setTextColor(Color.WHITE);
                titleEt.setBackgroundColor(bgBlack);
                title1Tv.setTextColor(Color.WHITE);
                titleEt.setHintTextColor(Color.WHITE);
            }

            // A resource id of 0 means the skin has no title icon, so the old drawable is cleared
            // rather than left from an earlier skin.
            int titleIconRes = DataUtils.getProductItemTitleIconRes(skin);
            if (titleIconRes != 0) {
                titleIconIv.setImageResource(titleIconRes);
            } else {
                titleIconIv.setImageDrawable(null);
            }
            // The title background is shown only for skin 0.
            ViewUtils.setViewVisibility(titleBgIv,skin == 0);
        }

        private void switchItem() {
            Resources res = itemView.getContext().getResources();
            int reverseColor = res.getColor(R.color.black_333333, null);
            // Defaults hold the light style values; the dark branch below overrides them, and the
            // content field and backgrounds are styled after the branch from these locals.
            int textColor = reverseColor;
            int contentBgRes = R.drawable.shape_8fff_corners_2;
            int viewVisibility = View.VISIBLE;

            if (lightStyle) {
                nameEt.setTextColor(reverseColor);
                nameEt.setHintTextColor(reverseColor);
                nameEt.setBackgroundResource(R.drawable.shape_8fff_corners_2);
                deleteTv.setTextColor(reverseColor);

                itemTypeGroup.setBackgroundResource(R.drawable.shape_8000_corners_2);
                itemTypeTv.setTextColor(Color.WHITE);
                itemTypeIv.setImageResource(R.mipmap.ic_arrow_left_white);

                // In light style the decorative backgrounds become INVISIBLE, so they still keep
                // their layout space.
                viewVisibility = View.INVISIBLE;
            } else {
                nameEt.setTextColor(Color.WHITE);
                nameEt.setHintTextColor(Color.WHITE);
                nameEt.setBackgroundResource(R.drawable.shape_8000_corners_2);
                deleteTv.setTextColor(Color.WHITE);

                itemTypeGroup.setBackgroundResource(R.drawable.shape_8fff_corners_2);
                itemTypeTv.setTextColor(reverseColor);
                itemTypeIv.setImageResource(R.mipmap.ic_arrow_left_black);

                textColor = Color.WHITE;
                contentBgRes = R.drawable.shape_8000_corners_2;
            }

            // contentEt exists only for types 1 and 2, ipl only for type 2, and imagePickView only
            // for type 3, hence the null checks.
            if (contentEt != null) {
                contentEtBg.setBackgroundResource(contentBgRes);
                contentEt.setTextColor(textColor);
                contentEt.setHintTextColor(textColor);
            }
            if (ipl != null) {
                ipl.setLightStyle(lightStyle);
            }
            if (imagePickView != null) {
                imagePickView.setLightStyle(lightStyle);
            }

            if (itemBgView != null) {
                itemBgView.setVisibility(viewVisibility);
            }
            if (itemTitleBgView != null) {
                itemTitleBgView.setVisibility(viewVisibility);
            }
            
            // Unlike the head, a module also hides its icon view when the skin gives no icon, so
            // it takes no space.
            int titleIconRes = DataUtils.getProductItemTitleIconRes(skin);
            if (titleIconRes != 0) {
                titleIconIv.setImageResource(titleIconRes);
                titleIconIv.setVisibility(View.VISIBLE);
            } else {
                titleIconIv.setImageDrawable(null);
                titleIconIv.setVisibility(View.GONE);
            }
        }

        private class TextChangeListener extends TextChangedListener {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null sequence is stored as an empty string, so the bean never holds null from
                // this watcher.
                if (s == null) {
                    s = "";
                }
                itemData.text = s.toString();
            }
        }

        private class ModuleNameChangeListener extends TextChangedListener {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    s = "";
                }
                itemData.itemName = s.toString();
            }
        }

        private class TitleTextChangeListener extends TextChangedListener {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the module name, the head title is stored trimmed.
                itemData.itemName = titleEt.getTrimText();
            }
        }
        private class ToCompanyBookListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                if (mOnItemChildViewClickListener != null) {
                    mOnItemChildViewClickListener.onChildViewClick(v, itemPosition);
                }
            }
        }
        private class DeleteModuleListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (mOnItemChildViewClickListener != null) {
                    mOnItemChildViewClickListener.onChildViewClick(v, itemPosition);
                }
            }
        }

        /**
         * Shown only on the foot holder; new modules go just before the foot.
         */
        private class AddModuleListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // head and foot take two slots, leaving room for six modules
                if (data.size() >= 8) {
                    Toasty.normal(v.getContext(), "最多添加6个模块").show();
                } else {
                    // Inserting at size - 1 puts the module in the foot's slot and pushes the foot
                    // to the end. From head and foot only (size 2), it inserts at 1; size becomes
                    // 3, and size - 2 = 1 is the index passed to notifyItemRangeInserted.
                    data.add(data.size() - 1, ProductModuleItemBean.createItemBean());
                    notifyItemRangeInserted(data.size() - 2, 1);
                }
            }
        }


        private class ItemTypePickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The popup gets the current type label and reports the chosen type back through
                // OnItemTypeChangeListener.
                ProductBookItemPw pw = new ProductBookItemPw(v.getContext(), itemTypeTv.getText().toString(), new OnItemTypeChangeListener());
                pw.showAsDropDown(v);
            }
        }

        private class OnItemTypeChangeListener implements ProductBookItemPw.OnItemClickListener {

            @Override
            public void onITemClick(int itemType) {
                // Changing itemType changes the view type, so the notify makes the list bind this
                // entry in a holder of the new kind; the name, text and images stay in the bean.
                data.get(itemPosition).itemType = itemType;

                notifyItemChanged(itemPosition);
            }
        }

        private class ImagePickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The head limit is 20 and the images module limit is 4; at the limit a toast is
                // shown and nothing is sent to the host.
                int size = itemData.imgInfos.size();
                if (itemData.isHead() && size >= 20) {
                    Toasty.normal(v.getContext(), "最多20张").show();
                    return;
                }
                if (itemData.isImages() && size >= 4) {
                    Toasty.normal(v.getContext(), "最多4张").show();
                    return;
                }
                // pickCount is how many more images may be picked. For example, a head with 5
                // images gives 20 - 5 = 15, a type 3 module with 1 gives 3, and any other kind,
                // such as the single slot of type 2, gives 1.
                int pickCount = 1;
                if (itemData.isHead()) {
                    pickCount = 20 - size;
                }
                if (itemData.isImages()) {
                    pickCount = 4 - size;
                }
                if (mOnImagePickClickListener != null) {
                    mOnImagePickClickListener.onImagePickClick(itemPosition, pickCount);
                }
            }
        }

        private class OnDeleteListener implements OnItemChildClickListener, View.OnClickListener {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,@NonNull View view, int position) {
                itemData.imgInfos.remove(position);
                notifyItemChanged(itemPosition);
            }

            @Override
            public void onClick(View v) {
                // The single image slot shows only index 0, so its delete button removes that one.
                // With an empty list nothing is removed, but the row is still rebound.
                if (itemData.imgInfos.size() != 0) {
                    itemData.imgInfos.remove(0);
                }
                notifyItemChanged(itemPosition);
            }
        }
    }


    /**
     * moduleIndex is the entry's index in data, to be passed back to addImage; pickCount is the
     * number of images still allowed, worked out in ImagePickListener.
     */
    public interface OnImagePickClickListener {
        void onImagePickClick(int moduleIndex, int pickCount);
    }

}
