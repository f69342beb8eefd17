/*
 * Shows up to three magic-bag items from MagicSlotManager as thumbnails and collects the delivery
 * receiver and time before confirming. onCreate fills the thumbnails and starts UserAddressTask
 * with a Guide05InfoCallback. onActivityResult stores the address picked in AddressListActivity
 * (request 0) or the date picked in DateTimeActivity (request 1). The confirm button checks, in
 * order, the receiver name and phone, the chosen date and a slot count of at least three. Only
 * then does it run Guide05ConfirmTask; the first failing check shows its own toast instead.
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

public class MFB_Guide05Activity extends SwipeBackActivity {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions = DisplayOptions.createSquareOptions(R.drawable.category_default_pic);

    TextView nameView;
    TextView phoneView;
    TextView addressView;
    Button dateButton;
    Button addressButton;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    /**
     * Read once in onCreate for the thumbnails, and queried again for the slot count when
     * confirming.
     */
    MagicSlotManager cart;
    /**
     * The receiver fields stay null until an address is set; confirming needs name and phone to be
     * non-null and non-empty, while the address text is only displayed.
     */
    String receiverName;
    String receiverPhone;
    String receiverAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfb_guide05);

        firstImage = (ImageView) findViewById(R.id.img_1);
        secondImage = (ImageView) findViewById(R.id.img_2);
        thirdImage = (ImageView) findViewById(R.id.img_3);

        nameView = (TextView)findViewById(R.id.tv_receivername);
        phoneView = (TextView)findViewById(R.id.tv_receiverphone);
        addressView = (TextView)findViewById(R.id.tv_receiveraddress);

        dateButton = (Button)findViewById(R.id.btn_datetime);
        addressButton = (Button)findViewById(R.id.btn_receiver);

        cart = new MagicSlotManager(this, null);
        ArrayList<CartItem> list = cart.getItems();

        // Slots are filled by list position: with two items only the first two thumbnails get an
        // image and a tag, and the third keeps a null tag, so tapping it opens nothing.
        if (list != null && list.size() > 0) {
            if (list.size() > 0) {
                CartItem item1 = list.get(0);
                imageLoader.displayImage(item1.imageUrl,
                        firstImage,
                        imageOptions);
                // The tag holds the item id as a String, which onClick casts back and passes as
                // the "id" extra to DetailActivity.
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

        // Starts the user address lookup in the background; its result reaches this screen through
        // Guide05InfoCallback.
        new UserAddressTask(this, new Guide05InfoCallback(this)).execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Tapping an item resets the session and closes this screen before opening the detail
        // screen, so the detail screen replaces this one instead of sitting above it. An empty
        // slot opens no detail screen.
        case R.id.img_1:
        {
            SessionManager.getInstance().reset();
            finish();
            if (firstImage.getTag() != null)
                startActivity(new Intent(this, DetailActivity.class).putExtra("id", (String) firstImage.getTag()));
        }
        break;
        case R.id.img_2:
        {
            SessionManager.getInstance().reset();
            finish();
            if (secondImage.getTag() != null)
                startActivity(new Intent(this, DetailActivity.class).putExtra("id", (String) secondImage.getTag()));
        }
        break;
        case R.id.img_3:
        {
            SessionManager.getInstance().reset();
            finish();
            if (thirdImage.getTag() != null)
                startActivity(new Intent(this, DetailActivity.class).putExtra("id", (String) thirdImage.getTag()));
        }
        break;
        case R.id.btn_billnext:
        {
            // Name and phone are checked first, so with no address chosen the address prompt
            // appears even when the date and item count are also missing.
            if (receiverName != null && receiverPhone != null
                    && !"".equals(receiverName) && !"".equals(receiverPhone)) {
                // The date button keeps its prompt text until DateTimeActivity returns a date, so
                // matching that text means no time has been chosen yet.
                if ("请选择配送时间".equals(dateButton.getText().toString())) {
                    ToastUtil.show(this, "请选择配送时间");
                } else {
                    // Uses the manager's slot count rather than the thumbnails shown, so two items
                    // fail here even though the screen opened with them.
                    if (cart.getSlotCount() < 3) {
                        ToastUtil.show(this, "请继续添加，至少3件衣服才可启动魔法包");
                    } else{
                        new Guide05ConfirmTask(this).execute();
                    }
                }
            } else {
                ToastUtil.show(this, "请点击修改添加收货地址");
            }
        }
        break;
        case R.id.btn_back:
        {
            // Back opens MFB_Guide03Activity explicitly and closes this screen, rather than
            // relying on the back stack.
            Intent intent = new Intent(this, MFB_Guide03Activity.class);
            startActivity(intent);
            finish();
        }
        break;
        // The address text and the receiver button both open AddressListActivity with From=1 under
        // request code 0, which onActivityResult treats as an address pick.
        case R.id.tv_address:
        {
            startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("From", 1), 0);
        }
        break;
        case R.id.btn_receiver:
        {
            startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("From", 1), 0);
        }
        break;
        case R.id.btn_datetime:
        {
            startActivityForResult(new Intent(this, DateTimeActivity.class), 1);
        }
        break;
        // Any other clicked view closes the screen.
        default:
            this.finish();
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing; request codes 0 and 1 match those passed to
        // startActivityForResult in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:
                dateButton.setText(data.getStringExtra("Date"));
                break;
            case 0:
                Address address = (Address)data.getSerializableExtra("Data");
                receiverName = address.linkman;
                receiverPhone = address.tel;
                // The parts are joined with single spaces: for example, province P, city C, area A
                // and address X give "P C A X".
                receiverAddress = address.province
                        + " " + address.city
                        + " " + address.area
                        + " " + address.address;

                nameView.setText(receiverName);
                phoneView.setText(receiverPhone);
                addressView.setText(receiverAddress);

                // an address is chosen, so the add-address button is no longer needed
                addressButton.setVisibility(View.GONE);
                break;
            }
        }
    }
}
