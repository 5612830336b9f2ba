/*
 * Feedback screen where the user picks up to three feedback types, writes text and a phone number,
 * attaches up to three pictures, and submits them to the server. initView builds the picture grid
 * and its click handling, and initData then loads the support contact and the seven type names
 * through MyCollectModel. Each picture is uploaded as soon as it is picked, and its server path is
 * stored in uploadedPaths under its local path. fileUrl, stringUrl and albumFiles must keep the
 * same order so that one tapped position refers to the same picture in all three. Type taps do
 * nothing until getType has filled entry, and the submit button turns the selected ids and
 * uploaded paths into one feedBack request.
 */
package com.cy.zhile.ui.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.LogUtil;
import com.cy.utils.Toasty;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.PhoneBean;
import com.cy.zhile.data.beans.TypeBean;
import com.cy.zhile.data.beans.Upload;
import com.cy.zhile.net.ImagePostBaseModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.MyCollectModel;
import com.cy.zhile.util.NetUtil;
import com.cy.zhile.util.ScreenUtils;
import com.cy.zhile.util.StringUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_Number)
    TextView tvNumber;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Handles the support phone request, the type list request and the final feedback submission.
     */
    private MyCollectModel model;
    private ImagePostBaseModel imagePostBaseModel;
    /**
     * Starts with no data, so onViewClicked ignores type taps until getType has replaced it with
     * the server response.
     */
    private BaseEntry<TypeBean> entry = new BaseEntry<>();
    /**
     * Screen width in pixels, read in initView and handed to the image adapter.
     */
    public int w;
    /**
     * Grid tiles: one bean per chosen picture, followed by the camera placeholder whenever there
     * are fewer than three pictures. Because the placeholder is always last, picture positions
     * here match the indices in stringUrl and albumFiles.
     */
    private ArrayList<FeedbackChooseImageBean> fileUrl = new ArrayList<>();//上传文件显示的集合
    private ArrayList<String> stringUrl = new ArrayList<>();//上传文件参数
    /**
     * The last picker result. It is passed back as the checked list, so reopening the picker shows
     * the current choice already ticked.
     */
    private ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    /**
     * Rebuilt by button() from uploadedPaths just before submitting.
     */
    private ArrayList<String> pathList = new ArrayList<>();//上传图片返回的路径
    /**
     * Filled by the upload callbacks, so a picture whose upload has not yet succeeded has no entry
     * here.
     */
    private Map<String, String> uploadedPaths = new HashMap<>();//本地路径对应的上传路径
    private FeedbackChooseImageAdapter chooseImageAdapter;
    /**
     * Ids of the selected type views, kept as strings. onViewClicked adds and removes them and
     * caps the list at three.
     */
    private List<String> typeIdList = new ArrayList<>();

    /**
     * Starts the screen only when NetUtil reports a network; otherwise it shows a load-failure
     * toast and does nothing else.
     */
    public static void openActivity(final Activity mContext) {
        if (NetUtil.isNetworkAvailable(mContext)) {
            Intent intent = new Intent(mContext, FeedbackActivity.class);
            mContext.startActivity(intent);
        } else {
            Toasty.normalShort(mContext, "加载失败，请检查网络");
        }
    }

    @Override
    protected void initView() {
        w = ScreenUtils.getScreenWidth(mContext);
        model = new MyCollectModel();
        imagePostBaseModel = new ImagePostBaseModel();
        // All seven type views start unselected, and onViewClicked uses isSelected as the toggle
        // state.
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        tv5.setSelected(false);
        tv6.setSelected(false);
        tv7.setSelected(false);
        rv_pic.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The grid starts with only the camera placeholder, so the first tap on it opens the
        // picker.
        fileUrl.add(new FeedbackChooseImageBean(false, R.mipmap.zhaoxiangji, true));
        chooseImageAdapter = new FeedbackChooseImageAdapter(R.layout.item_feedback_choose_image, fileUrl, w);
        rv_pic.setAdapter(chooseImageAdapter);
        // Child clicks are delivered only for view ids registered here, so these three ids must
        // match the ones handled in the switch below.
        chooseImageAdapter.addChildClickViewIds(R.id.iv_img, R.id.iv_add, R.id.iv_close);
        chooseImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    switch (view.getId()) {
                        case R.id.iv_img:
                        case R.id.iv_add:
                            // The picker opens only when the tapped tile is the last one and fewer
                            // than three pictures are chosen, which is exactly the placeholder
                            // tile. For example, with 2 pictures fileUrl has size 3: position 2
                            // opens the picker, while positions 0 and 1 open the preview instead.
                            if (position + 1 == fileUrl.size() && stringUrl.size() != 3) {
                                Album.image(FeedbackActivity.this.mContext)// Image selection.
                                        .multipleChoice()
                                        .camera(true)
                                        .columnCount(4)
                                        .selectCount(3)
                                        .checkedList(albumFiles)
                                        .filterSize(new Filter<Long>() {
                                            @Override
                                            public boolean filter(Long attributes) {
                                                // Flags files larger than 5 * 1000000 = 5,000,000
                                                // bytes for the picker's size filter.
                                                return attributes > 5 * 1000000;
                                            }
                                        })
                                        .widget(
                                                Widget.newDarkBuilder(mContext)
                                                        .statusBarColor(Color.parseColor("#3C3F41"))
                                                        .toolBarColor(Color.parseColor("#3C3F41"))
                                                        .title("选择图片")
                                                        .build()
                                        )
                                        .onResult(new Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(ArrayList<AlbumFile> result) {
                                                // The result is the full new selection, not an
                                                // addition to the old one, so all three lists are
                                                // rebuilt from it in the same order. Every returned
                                                // picture is uploaded again, including pictures that
                                                // were already chosen before.
                                                albumFiles = result;
                                                fileUrl.clear();
                                                stringUrl.clear();
                                                for (int i = 0; i < result.size(); i++) {
                                                    fileUrl.add(new FeedbackChooseImageBean(true, result.get(i).getPath(), false));
                                                    stringUrl.add(result.get(i).getPath());
                                                    // The upload runs asynchronously, and its server
                                                    // path only reaches uploadedPaths when the callback
                                                    // succeeds.
                                                    imagePost(result.get(i).getPath());
                                                }
                                                // The placeholder is added back only below the
                                                // limit. With 3 pictures the grid shows no add tile.
                                                if (result.size() != 3) {
                                                    fileUrl.add(new FeedbackChooseImageBean(false, R.mipmap.zhaoxiangji, true));
                                                }
                                                chooseImageAdapter.notifyDataSetChanged();
                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(String result) {

                                            }
                                        })
                                        .start();
                            } else {
                                // Shows the chosen pictures read-only, starting at the tapped one.
                                // This works because the index in stringUrl equals the tile
                                // position.
                                Album.gallery(FeedbackActivity.this.mContext)
                                        .widget(
                                                Widget.newDarkBuilder(mContext)
                                                        .title("查看图片")
                                                        .build()
                                        )
                                        .checkedList(stringUrl)
                                        .checkable(false)
                                        .currentPosition(position)
                                        .start();
                            }
                            break;
                        case R.id.iv_close:
                            // With three pictures there is no placeholder. One is appended before
                            // removing, so after the removal the grid shows 2 pictures plus the
                            // add tile, and the placeholder stays last.
                            if (stringUrl.size() == 3) {
                                fileUrl.add(new FeedbackChooseImageBean(false, R.mipmap.zhaoxiangji, true));
                            }

                            // The same index is removed from all three lists to keep them aligned.
                            // The entry in uploadedPaths stays, but button() only reads paths
                            // still listed in stringUrl.
                            fileUrl.remove(position);
                            stringUrl.remove(position);
                            albumFiles.remove(position);
                            chooseImageAdapter.notifyDataSetChanged();
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from the click handling, such as an index out of range, is
                    // printed and the tap is otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count against 200. For example, 15 characters display as
                // "15/200"; nothing here limits the length.
                int length = s.length();
                tvNumber.setText(String.valueOf(length) + "/200");
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests are independent and each fills its own views when it returns.
        getPhone();
        getType();
    }

    @Override
    protected void initEvent() {

    }

    private void getPhone() {
        model.getPhone(new ZLObserver<BaseEntry<PhoneBean>>(FeedbackActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<PhoneBean> mentry) {
                super.onSuccess(mentry);
                // The contact shown here is the number that toPhone later dials.
                tvPhone.setText(mentry.getData().getContact());
            }
        });
    }

    private void getType() {
        model.getType(new ZLObserver<BaseEntry<TypeBean>>(FeedbackActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<TypeBean> mentry) {
                super.onSuccess(mentry);
                // Stored so the click handler can map each view to its id. This relies on the list
                // holding at least seven entries, with index 0 for tv1 through index 6 for tv7.
                entry = mentry;
                tv1.setText(mentry.getData().getList().get(0).getName());
                tv2.setText(mentry.getData().getList().get(1).getName());
                tv3.setText(mentry.getData().getList().get(2).getName());
                tv4.setText(mentry.getData().getList().get(3).getName());
                tv5.setText(mentry.getData().getList().get(4).getName());
                tv6.setText(mentry.getData().getList().get(5).getName());
                tv7.setText(mentry.getData().getList().get(6).getName());
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }

    /**
     * Uploads one local file and, on success, records its server path under that local path.
     */
    private void imagePost(String s) {
        pathList.clear();
        imagePostBaseModel.postImage(s, new ZLObserver<BaseEntry<Upload>>(FeedbackActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<Upload> baseEntry) {
                super.onSuccess(baseEntry);
                // Keying by local path lets button() rebuild the paths in the order pictures are
                // shown, whatever order the uploads finish in.
                uploadedPaths.put(s, baseEntry.getData().getPath());
                pathList.add(baseEntry.getData().getPath());
                LogUtil.e("上传图片路径:" + pathList.toString());
            }
        });
    }

    /**
     * Server paths for img1..img3, reset and refilled by button() before each submit.
     */
    private String path1 = "", path2 = "", path3 = "";

    /**
     * Sends the joined type ids, the phone and content as typed, and the three image paths in one
     * request.
     */
    private void feedBack(String typeId) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("type_id", typeId);
        parms.put("mobile", etPhone.getText().toString());
        parms.put("content", etContent.getText().toString());
        parms.put("img1", path1);
        parms.put("img2", path2);
        parms.put("img3", path3);
        model.feedBack(parms, new ZLObserver<BaseEntry<Object>>(FeedbackActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<Object> baseEntry) {
                super.onSuccess(baseEntry);
                // Only a successful response shows the server's message and closes the screen.
                showToast(baseEntry.getMsg());
                finish();
            }
        });
    }

    /**
     * Toggles one type view. A selected view gets white text and its id added to typeIdList;
     * tapping it again restores the dark text and removes that id.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7})
    public void onViewClicked(View view) {
        // Without loaded types there are no ids to record, so the tap is ignored.
        if (entry.getData() == null) return;
        switch (view.getId()) {
            case R.id.tv_1:
                if (tv1.isSelected()) {
                    tv1.setSelected(false);
                    tv1.setTextColor(Color.parseColor("#FF333333"));
                    // remove(Object) is used because the argument is a String, so this drops the
                    // matching id value rather than an index.
                    typeIdList.remove(String.valueOf(entry.getData().getList().get(0).getId()));
                } else {
                    // A fourth selection is refused with a toast while three are already selected;
                    // deselecting is always allowed.
                    if (checkListSize(typeIdList, 3, "最多选择三个反馈类型")) return;
                    tv1.setSelected(true);
                    tv1.setTextColor(Color.parseColor("#ffffff"));
                    typeIdList.add(String.valueOf(entry.getData().getList().get(0).getId()));
                }
                break;
            case R.id.tv_2:
                if (tv2.isSelected()) {
                    tv2.setSelected(false);
                    tv2.setTextColor(Color.parseColor("#FF333333"));
                    typeIdList.remove(String.valueOf(entry.getData().getList().get(1).getId()));
                } else {
                    if (checkListSize(typeIdList, 3, "最多选择三个反馈类型")) return;
                    tv2.setSelected(true);
                    tv2.setTextColor(Color.parseColor("#ffffff"));
                    typeIdList.add(String.valueOf(entry.getData().getList().get(1).getId()));
                }
                break;
            case R.id.tv_3:
                if (tv3.isSelected()) {
                    tv3.setSelected(false);
                    tv3.setTextColor(Color.parseColor("#FF333333"));
                    typeIdList.remove(String.valueOf(entry.getData().getList().get(2).getId()));
                } else {
                    if (checkListSize(typeIdList, 3, "最多选择三个反馈类型")) return;
                    tv3.setSelected(true);
                    tv3.setTextColor(Color.parseColor("#ffffff"));
                    typeIdList.add(String.valueOf(entry.getData().getList().get(2).getId()));
                }
                break;
            case R.id.tv_4:
                if (tv4.isSelected()) {
                    tv4.setSelected(false);
                    tv4.setTextColor(Color.parseColor("#FF333333"));
                    typeIdList.remove(String.valueOf(entry.getData().getList().get(3).getId()));
                } else {
                    if (checkListSize(typeIdList, 3, "最多选择三个反馈类型")) return;
                    tv4.setSelected(true);
                    tv4.setTextColor(Color.parseColor("#ffffff"));
                    typeIdList.add(String.valueOf(entry.getData().getList().get(3).getId()));
                }
                break;
            case R.id.tv_5:
                if (tv5.isSelected()) {
                    tv5.setSelected(false);
                    tv5.setTextColor(Color.parseColor("#FF333333"));
                    typeIdList.remove(String.valueOf(entry.getData().getList().get(4).getId()));
                } else {
                    if (checkListSize(typeIdList, 3, "最多选择三个反馈类型")) return;
                    tv5.setSelected(true);
                    tv5.setTextColor(Color.parseColor("#ffffff"));
                    typeIdList.add(String.valueOf(entry.getData().getList().get(4).getId()));
                }
                break;
            case R.id.tv_6:
                if (tv6.isSelected()) {
                    tv6.setSelected(false);
                    tv6.setTextColor(Color.parseColor("#FF333333"));
                    typeIdList.remove(String.valueOf(entry.getData().getList().get(5).getId()));
                } else {
                    if (checkListSize(typeIdList, 3, "最多选择三个反馈类型")) return;
                    tv6.setSelected(true);
                    tv6.setTextColor(Color.parseColor("#ffffff"));
                    typeIdList.add(String.valueOf(entry.getData().getList().get(5).getId()));
                }
                break;
            case R.id.tv_7:
                if (tv7.isSelected()) {
                    tv7.setSelected(false);
                    tv7.setTextColor(Color.parseColor("#FF333333"));
                    typeIdList.remove(String.valueOf(entry.getData().getList().get(6).getId()));
                } else {
                    if (checkListSize(typeIdList, 3, "最多选择三个反馈类型")) return;
                    tv7.setSelected(true);
                    tv7.setTextColor(Color.parseColor("#ffffff"));
                    typeIdList.add(String.valueOf(entry.getData().getList().get(6).getId()));
                }
                break;
        }
    }

    /**
     * Returns true and shows the toast s when the list size equals i exactly. The callers use i =
     * 3 for the upper limit and i = 0 for an empty selection.
     */
    private boolean checkListSize(List<String> typeIdList, int i, String s) {
        if (typeIdList.size() == i) {
            showToast(s);
            return true;
        }
        return false;
    }

    @OnClick(R.id.button)
    public void button() {
        // At least one type must be selected; otherwise the toast is shown and nothing is sent.
        if (checkListSize(typeIdList, 0, "请选择反馈类型")) return;
        // Only the pictures still shown are sent, in their shown order.
        pathList.clear();
        // For example, if the pictures a, b, c were uploaded and b was then closed, stringUrl is
        // [a, c], so pathList gets the server paths of a and c in that order.
        for (String local : stringUrl) {
            if (uploadedPaths.containsKey(local)) pathList.add(uploadedPaths.get(local));
        }
        // Copies up to the first three server paths into img1..img3. Fields without a path are
        // sent as "".
        path1 = "";
        path2 = "";
        path3 = "";
        if (pathList.size() == 1) {
            path1 = pathList.get(0);
        } else if (pathList.size() == 2) {
            path1 = pathList.get(0);
            path2 = pathList.get(1);
        } else if (pathList.size() == 3) {
            path1 = pathList.get(0);
            path2 = pathList.get(1);
            path3 = pathList.get(2);
        }
        // Duplicate ids are removed before the list is joined into the single type_id value.
        feedBack(StringUtils.listToString(StringUtils.getDistinctList(typeIdList)));
    }

    @OnClick(R.id.tv_phone)
    public void toPhone() {
        String phoneNum = tvPhone.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
}
