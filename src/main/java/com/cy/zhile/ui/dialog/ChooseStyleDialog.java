/*
 * Bottom sheet that lets the user pick one of the preview styles for a given type and reports the
 * choice through ChooseStyleDialogListener. type selects the image set and the item size, and skin
 * is the selected position; onSaveInstanceState writes both to the saved state and onCreate reads
 * them back. Tapping an item updates the adapter and skin and reports onSkinChanged. The save
 * button dismisses the dialog and reports onSkeinSave with the current skin, and cancelling
 * reports onCancel. The listener comes only from the three-argument constructor, so a dialog built
 * with the empty constructor skips every callback.
 */
package com.cy.zhile.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.RvUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChooseStyleDialog extends BottomSheetDialogFragment{
    @BindView(R.id.rv_ChooseStyleDialog)
    RecyclerView rv;

    private View contentView;

    private int skin;
    private int type;

    private ChooseStyleAdapter rvAdapter;

    private ChooseStyleDialogListener dialogListener;

    /**
     * The empty constructor lets the framework recreate the fragment. skin and type then come from
     * the saved bundle, and the listener stays null.
     */
    public ChooseStyleDialog() {
    }

    public ChooseStyleDialog(int skin, int type, ChooseStyleDialogListener dialogListener) {
        this.skin = skin;
        this.type = type;
        this.dialogListener = dialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the default, so a bundle without the key leaves the field
            // unchanged.
            skin = savedInstanceState.getInt("skin", skin);
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("skin", skin);
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_choose_style, null);
        ButterKnife.bind(this, contentView);

        initRv();

        return contentView;
    }

    private void initRv() {
        List<Integer> itemImgResArray = getItemImgResArray();

        int itemWidth = getItemWidth();
        int itemHeight = getItemHeight();
        // The adapter gets the current skin so the selected item is marked on first draw.
        rvAdapter = new ChooseStyleAdapter(this.skin, itemWidth, itemHeight);
        RvUtils.initHorizontalRv(rv, rvAdapter);

        // The list is supplied after the adapter is attached to the RecyclerView.
        rvAdapter.setNewInstance(itemImgResArray);
        rvAdapter.setOnItemClickListener(new ItemChooseListener());
    }

    private List<Integer> getItemImgResArray() {
        List<Integer> integers=new ArrayList<>();
        // Types 0, 1 and 2 each add seven images. Any other type leaves the list empty, and the
        // row shows nothing.
        switch (this.type){
            case 0:
                integers.add(R.mipmap.ic_preview_company);
                integers.add(R.mipmap.ic_preview_company1);
                integers.add(R.mipmap.ic_preview_company2);
                integers.add(R.mipmap.ic_preview_company3);
                integers.add(R.mipmap.ic_preview_company4);
                integers.add(R.mipmap.ic_preview_company5);
                integers.add(R.mipmap.ic_preview_company6);

                break;
            case 1:
                integers.add(R.mipmap.ic_preview_product);
                integers.add(R.mipmap.ic_preview_product1);
                integers.add(R.mipmap.ic_preview_product2);
                integers.add(R.mipmap.ic_preview_product3);
                integers.add(R.mipmap.ic_preview_product4);
                integers.add(R.mipmap.ic_preview_product5);
                integers.add(R.mipmap.ic_preview_product6);

                break;
            case 2:
                integers.add(R.mipmap.ic_preview_personal);
                integers.add(R.mipmap.ic_preview_personal1);
                integers.add(R.mipmap.ic_preview_personal2);
                integers.add(R.mipmap.ic_preview_personal3);
                integers.add(R.mipmap.ic_preview_personal4);
                integers.add(R.mipmap.ic_preview_personal5);
                integers.add(R.mipmap.ic_preview_personal6);

                break;
        }

        return integers;
    }

    private int getItemHeight() {
        // Height in dp before conversion: 61 for type 0 and any unlisted type, 168 for type 1, and
        // 39 for type 2.
        int height = 61;
        switch (type) {
            case 1: // product
                height = 168;
                break;
            case 2: // personal
                height = 39;
                break;
        }
        return DimenUtils.dip2px(height);
    }


    private int getItemWidth() {
        // Width is 105dp for type 0 and unlisted types, and 107dp for types 1 and 2. For example,
        // type 2 yields items of 107 by 39 dp.
        int widthDp = 105;
        switch (type) {
            case 1: // product
            case 2: // personal
                widthDp = 107;
                break;
        }
        return DimenUtils.dip2px(widthDp);
    }

    @OnClick(R.id.qBtn_ChooseStyleDialog)
    public void saveSkin() {
        // The dialog is dismissed first, then the listener receives the last tapped position. That
        // position equals the starting skin if nothing was tapped.
        dismiss();

        if (dialogListener != null)
            dialogListener.onSkeinSave(this.skin);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (dialogListener != null)
            dialogListener.onCancel();
    }

    private class ItemChooseListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Tapping the already selected item does nothing and fires no callback.
            if (position == skin) {
                return;
            }

            rvAdapter.setSelectedItem(position);
            skin = position;

            if (dialogListener != null)
                dialogListener.onSkinChanged(skin);
        }
    }

    public interface ChooseStyleDialogListener {
        void onSkeinSave(int skin);
        void onSkinChanged(int skin);

        void onCancel();
    }
}
