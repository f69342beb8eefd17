/*
 * Shows a magazine article screen. onCreate reads an article id and an optional Newspaper from the
 * launching Intent, binds the title, cover, action icons and web view, then starts a
 * LoadArticleTask with this activity. The header button's tag holds a Boolean that is true only
 * when a Newspaper extra was passed. onClickHeadRight reads that tag to choose between
 * RemoveCollectTask and AddCollectTask. With no logged-in session, the header click opens
 * LoginActivity for a result instead.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Newspaper;
import com.misano.mfyc.common.SessionManager;

/**
 * 时尚期刊资讯
 * 
 */
public class FashionActivity extends BaseActivity {

	/**
	 * Request code passed to startActivityForResult when LoginActivity is opened from the header
	 * button.
	 */
	private static final int REQ_LOGIN = 0;

	String articleId;

	private Newspaper collection;

	TextView titleView, subtitleView;
	ImageView coverImage, shareImage, favoriteImage, likeImage, commentImage,
			downloadImage, moreImage;
	WebView contentWebView;
	Button collectButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_07);
		setTitleText("时尚期刊");

		// Either extra may be absent; a missing "IsColl" value leaves collection null, which the
		// branch below treats as not collected.
		articleId = this.getIntent().getStringExtra("ID");
		collection = (Newspaper) this.getIntent().getSerializableExtra(
				"IsColl");

		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		coverImage = (ImageView) findViewById(R.id.cover);

		shareImage = (ImageView) findViewById(R.id.share);
		favoriteImage = (ImageView) findViewById(R.id.favorite);
		likeImage = (ImageView) findViewById(R.id.likes);
		commentImage = (ImageView) findViewById(R.id.comments);
		downloadImage = (ImageView) findViewById(R.id.download);
		moreImage = (ImageView) findViewById(R.id.more);

		contentWebView = (WebView) findViewById(R.id.content);

		collectButton = (Button) findViewById(R.id.head_functional_button);

		// The Boolean tag set here is the only state onClickHeadRight uses to pick add or remove,
		// so its cast there needs the tag to be set before any header click.
		if (collection != null) {
			collectButton.setTag(true);
			collectButton.setBackgroundResource(R.drawable.btn_head_popup_on);
		} else {
			collectButton.setTag(false);
			collectButton.setBackgroundResource(R.drawable.btn_head_popup_off);
		}

		LoadArticleTask loadTask = new LoadArticleTask(this);
		loadTask.execute(new String[] {});
	}

	@Override
	public void onClick(View v) {
		// Every view routed here must carry a String tag, which is forwarded unchanged as the "id"
		// extra to DetailActivity.
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("id", (String) v.getTag());
		startActivity(intent);
	}

	@Override
	public void onClickHeadRight(View v) {

		if (SessionManager.isLoggedIn()) {
			if ((Boolean) v.getTag()) {
				RemoveCollectTask task = new RemoveCollectTask(this);
				task.execute(new Integer[] {});
			} else {
				AddCollectTask task = new AddCollectTask(this);
				task.execute(new String[] {});
			}

		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			this.startActivityForResult(intent, REQ_LOGIN);
		}
	}
}
