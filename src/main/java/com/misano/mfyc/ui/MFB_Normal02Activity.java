/*
 * Second step of the normal magic-bag flow: it shows up to three items from MagicSlotManager as
 * thumbnails and collects the receiver and delivery time before confirming. onCreate fills the
 * thumbnails and starts UserAddressTask with a Normal02InfoCallback. onActivityResult stores a
 * picked address (request 0) or date (request 1). The confirm button checks name and phone, then
 * the chosen date, then a slot count of at least three, and only then runs Normal02ConfirmTask;
 * each failing check shows its own toast.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.SwipeBackActivity;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.common.SessionManager;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.task.UserAddressTask;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;

import java.util.ArrayList;

public class MFB_Normal02Activity extends SwipeBackActivity {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions = DisplayOptions.createSquareOptions(R.drawable.category_default_pic);

    TextView nameView;
    TextView phoneView;
    TextView addressView;
    Button dateButton;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    MagicSlotManager cart;
    /**
     * Null until an address is set; confirming requires name and phone to be non-null and
     * non-empty, while the joined address is only displayed.
     */
    String receiverName;
    String receiverPhone;
    String receiverAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mfb_normal02);

		firstImage = (ImageView) findViewById(R.id.img_1);
		secondImage = (ImageView) findViewById(R.id.img_2);
		thirdImage = (ImageView) findViewById(R.id.img_3);

        nameView = (TextView)findViewById(R.id.tv_receivername);
        phoneView = (TextView)findViewById(R.id.tv_receiverphone);
        addressView = (TextView)findViewById(R.id.tv_receiveraddress);
        dateButton = (Button)findViewById(R.id.btn_datetime);

        cart = new MagicSlotManager(this, null);
        ArrayList<CartItem> list = cart.getItems();

        // Thumbnails are filled by list position; slots past the list size keep a null tag and
        // open nothing when tapped.
        if (list != null && list.size() > 0) {
            if (list.size() > 0) {
                CartItem item1 = list.get(0);
                imageLoader.displayImage(item1.imageUrl,
                        firstImage,
                        imageOptions);
                // The tag is the item id as a String, which onClick casts back for the "id" extra.
                firstImage.setTag(item1.id);
            }
            if (list.size() > 1) {
                CartItem item2 = list.get(1);
                imageLoader.displayImage(item2.imageUrl,
                        secondImage,
                        imageOptions);
                secondImage.setTag(item2.id);
            }
            if (list.size() > 2) {
                CartItem item3 = list.get(2);
                imageLoader.displayImage(item3.imageUrl,
                        thirdImage,
                        imageOptions);
                thirdImage.setTag(item3.id);
            }
        }

        new UserAddressTask(this, new Normal02InfoCallback(this)).execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Resets the session and closes this screen before opening the detail screen, so the
        // detail screen replaces this one; an empty slot just closes it.
        case R.id.img_1: {
            SessionManager.getInstance().reset();
            finish();
            if (firstImage.getTag() != null)
                startActivity(new Intent(this, DetailActivity.class).putExtra(
                        "id", (String) firstImage.getTag()));
        }
            break;
        case R.id.img_2: {
            SessionManager.getInstance().reset();
            finish();
            if (secondImage.getTag() != null)
                startActivity(new Intent(this, DetailActivity.class).putExtra(
                        "id", (String) secondImage.getTag()));
        }
            break;
        case R.id.img_3: {
            SessionManager.getInstance().reset();
            finish();
            if (thirdImage.getTag() != null)
                startActivity(new Intent(this, DetailActivity.class).putExtra(
                        "id", (String) thirdImage.getTag()));
        }
            break;
        case R.id.btn_billnext:
        {
            if (receiverName != null && receiverPhone != null
                    && !"".equals(receiverName) && !"".equals(receiverPhone)) {
                // The button keeps its prompt text until a date comes back from DateTimeActivity,
                // so a match means no time has been chosen yet.
                if ("请选择配送时间".equals(dateButton.getText().toString())) {
                    ToastUtil.show(this, "请选择配送时间");
                } else {
                    // Counts slots in the manager, not thumbnails, so the three-item rule is
                    // checked against the cart as it is at the time of the tap.
                    if (cart.getSlotCount() < 3) {
                        ToastUtil.show(this, "请继续添加，至少3件衣服才可启动魔法包");
                    } else{
                        new Normal02ConfirmTask(this).execute();
                    }
                }
            } else {
                ToastUtil.show(this, "请点击修改添加收货地址");
            }
        }
            break;
        case R.id.btn_previous:
            // Starts a fresh MFB_Normal01Activity and closes this one, so going back reruns that
            // screen's stock check and condition task.
            startActivity(new Intent(this, MFB_Normal01Activity.class));
            finish();
            break;
        // Request code 0 marks an address pick and 1 a date pick; onActivityResult switches on
        // these same codes.
        case R.id.tv_address: {
            startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("From", 1), 0);
        }
            break;
        case R.id.btn_datetime: {
            startActivityForResult(new Intent(this, DateTimeActivity.class), 1);
        }
            break;
        default:
            this.finish();
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than OK, such as a cancelled picker, leave the current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:
                dateButton.setText(data.getStringExtra("Date"));
                break;
            case 0:
                Address address = (Address)data.getSerializableExtra("Data");
                receiverName = address.linkman;
                receiverPhone = address.tel;
                // Joined with single spaces: for example, province P, city C, area A and address X
                // give "P C A X".
                receiverAddress = address.province
                        + " " + address.city
                        + " " + address.area
                        + " " + address.address;

                nameView.setText(receiverName);
                phoneView.setText(receiverPhone);
                addressView.setText(receiverAddress);
                break;
            }
        }
    }
}
