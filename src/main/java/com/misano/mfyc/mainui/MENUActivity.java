/*
 * Hosts the four main tabs in one content container, creating each fragment on first selection and
 * switching by hiding all and showing one within a single transaction. Static flags let other
 * screens ask for a tab to be selected when this activity resumes. Tab clicks also start a red-dot
 * check or clear the dot, the bottom bar shows only for a logged-in user with unread display on,
 * and back must be pressed twice within two seconds to leave.
 */
package com.misano.mfyc.mainui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.base.BaseFragmentActivity;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.ui.Learning01Activity;
import com.misano.mfyc.util.ToastUtil;

public class MENUActivity extends BaseFragmentActivity implements View.OnClickListener
{
	private HomeFeedFragment fashionFragment;
	private WardrobeFragment wardrobeFragment;
	private MagicBagFragment magicBagFragment;
	private MineFragment mineFragment;
	private View tabBottomBar;
	private long lastBackPressTime;
	
	View tipView;
	
	private TextView tab1Label;
	private TextView tab2Label;
	private TextView tab3Label;
	private TextView tab4Label;
	
	/**
	 * Set elsewhere before returning here; onResume consumes each one and selects the matching
	 * tab.
	 */
	public static boolean needRefreshFashion = false;
	public static boolean needRefreshSecond = false;
	public static boolean needRefreshThird = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.misano.mfyc.R.layout.menu_activity);
		
		tabBottomBar = findViewById(com.misano.mfyc.R.id.tabBottomBar);
		tipView = findViewById(com.misano.mfyc.R.id.dotImage);
		tab1Label = (TextView) findViewById(com.misano.mfyc.R.id.tab1Label);
		tab2Label = (TextView) findViewById(com.misano.mfyc.R.id.tab2Label);
		tab3Label = (TextView) findViewById(com.misano.mfyc.R.id.tab3Label);
		tab4Label = (TextView) findViewById(com.misano.mfyc.R.id.tab4Label);
		tab1Label.setOnClickListener(this);
		tab3Label.setOnClickListener(this);
		findViewById(com.misano.mfyc.R.id.tab4).setOnClickListener(this);
		findViewById(com.misano.mfyc.R.id.tab2).setOnClickListener(this);
		
		// Static flags outlive an activity instance, so they are reset to keep leftovers from
		// switching tabs on the first resume.
		needRefreshFashion = false;
		needRefreshSecond = false;
		needRefreshThird = false;
		
		tab1Label.setSelected(true);
		// The home tab is added eagerly so the screen is never empty; selectTab later only hides
		// or shows it.
		fashionFragment = new HomeFeedFragment();
		getSupportFragmentManager().beginTransaction().add(com.misano.mfyc.R.id.mainContentView, fashionFragment).commit();
		
		// First launch only: the flag is saved before opening the guide, so it opens once.
		if(!prefs.isLearning())
		{
			prefs.setLearning(true);
			startActivity(new Intent(MENUActivity.this, Learning01Activity.class));
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Flags are checked in order, so if several are set the last one wins; with the first and
		// third set, the third tab ends up shown.
		if(needRefreshFashion)
		{
			needRefreshFashion = false;
			selectTab(com.misano.mfyc.R.id.tab1Label);
		}
		if(needRefreshSecond)
		{
			needRefreshSecond = false;
			selectTab(com.misano.mfyc.R.id.tab2);
		}
		if(needRefreshThird)
		{
			needRefreshThird = false;
			selectTab(com.misano.mfyc.R.id.tab3Label);
		}
		
		// INVISIBLE rather than GONE keeps the bar's layout space when it is not shown.
		if (prefs.hasTempNo() && prefs.isShowUnread())
		{
			tabBottomBar.setVisibility(View.VISIBLE);
		} else
		{
			tabBottomBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Guards against starting a second red-dot check while one is marked as running.
	 */
	boolean checkingRedDot = false;
	
	@Override
	public void onClick(View v)
	{
		selectTab(v.getId());
		
		// The dot check runs only when logged in and the dot is not showing; otherwise, opening
		// tab 2 with the dot visible clears it.
		if (!checkingRedDot && prefs.hasTempNo()
				&& tipView.getVisibility() != View.VISIBLE)
		{
			checkingRedDot = true;
			new RedDotTask(this).execute(new String[0]);
		} else if (v.getId() == com.misano.mfyc.R.id.tab2
				&& tipView.getVisibility() == View.VISIBLE)
		{
			new ClearRedDotTask(this).execute(new String[0]);
		}
	}
	
	/**
	 * Accepted ids must match those passed by the click listeners and onResume: tab1Label, tab2,
	 * tab3Label and tab4; any other id leaves every tab hidden.
	 */
	public void selectTab(int tab)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (fashionFragment != null)
		{
			transaction.hide(fashionFragment);
			tab1Label.setSelected(false);
		}
		if (wardrobeFragment != null)
		{
			transaction.hide(wardrobeFragment);
			tab2Label.setSelected(false);
		}
		if (magicBagFragment != null)
		{
			transaction.hide(magicBagFragment);
			tab3Label.setSelected(false);
		}
		if (mineFragment != null)
		{
			transaction.hide(mineFragment);
			tab4Label.setSelected(false);
		}
		
		switch (tab)
		{
			case com.misano.mfyc.R.id.tab1Label:
				if (fashionFragment == null)
				{
					fashionFragment = new HomeFeedFragment();
					transaction
							.add(com.misano.mfyc.R.id.mainContentView, fashionFragment);
				}
				transaction.show(fashionFragment);
				tab1Label.setSelected(true);
				break;
			case com.misano.mfyc.R.id.tab2:
				if (wardrobeFragment == null)
				{
					wardrobeFragment = new WardrobeFragment();
					transaction
							.add(com.misano.mfyc.R.id.mainContentView, wardrobeFragment);
				}
				transaction.show(wardrobeFragment);
				tab2Label.setSelected(true);
				break;
			
			case com.misano.mfyc.R.id.tab3Label:
				if (magicBagFragment == null)
				{
					magicBagFragment = new MagicBagFragment();
					transaction
							.add(com.misano.mfyc.R.id.mainContentView, magicBagFragment);
				}
				transaction.show(magicBagFragment);
				tab3Label.setSelected(true);
				break;
			
			case com.misano.mfyc.R.id.tab4:
				if (mineFragment == null)
				{
					mineFragment = new MineFragment();
					transaction.add(com.misano.mfyc.R.id.mainContentView,
							mineFragment);
				}
				transaction.show(mineFragment);
				tab4Label.setSelected(true);
				break;
		}
		transaction.commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			long currentTime = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press always shows the hint; a second
			// press within 2000 ms falls through to exit.
			if (currentTime - lastBackPressTime > 2000)
			{
				lastBackPressTime = currentTime;
				ToastUtil.show(MENUActivity.this, "再按一次退出程序");
				return true;
			}
			// The magic slots are cleared before default back handling runs; the manager gets a
			// null button since only clearAll is called.
			new MagicSlotManager(this, null).clearAll();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}
