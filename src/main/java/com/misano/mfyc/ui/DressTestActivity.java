/*
 * Collects a nine-page dress questionnaire and keeps every answer in this activity's fields until
 * it is submitted. onCreate inflates the pages, hands them to a PagerController and registers the
 * activity as the checked-change listener on their radio buttons and checkboxes. onCheckedChanged
 * then turns each tap into a string field or an entry in a HashSet. Heights, widths and the
 * birthday come from picker activities that onClickWheel starts and onActivityResult writes back,
 * both keyed by the tapped view's id. validateInputs walks the answers in page order, jumps to the
 * first page with a gap and otherwise starts SaveDressTestTask; keepAnswers copies the answers
 * into a second group of fields.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.PagerController;
import com.misano.mfyc.common.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * One listener instance serves every button on every page: the create*Page methods pass this to
 * setOnCheckedChangeListener, so the button id alone tells onCheckedChanged which answer changed.
 */
public class DressTestActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	// 页面容器  
	private PagerController pager;
	/**
	 * Created in onCreate before any create*Page call; each of those methods inflates through it,
	 * so calling one earlier would hit a null inflater.
	 */
	private LayoutInflater inflater;
	
	// 职业
	private RadioButton occupationArt;
	/**
	 * Unlike the other buttons, the occupation, status and wish buttons are kept in fields,
	 * because onCheckedChanged needs them by reference to uncheck the rest of their group when one
	 * is checked. They are assigned in createOccupationPage and createLifePage and are null before
	 * those run.
	 */
	private RadioButton occupationCulture;
	private RadioButton occupationFreelance;
	private RadioButton occupationBusiness;
	
	// 当前状态
	private RadioButton statusEnjoyingLife;
	/**
	 * Filled in createLifePage; the page_life_status cases uncheck these six against each other.
	 */
	private RadioButton statusOnLeave;
	private RadioButton statusNewJob;
	private RadioButton statusCrush;
	private RadioButton statusSingle;
	private RadioButton statusStable;
	
	// 近期心愿
	private RadioButton wishRelax;
	/**
	 * Filled in createLifePage; each wish case clears the other four when its own button is
	 * checked.
	 */
	private RadioButton wishCareer;
	private RadioButton wishLove;
	private RadioButton wishNewFriends;
	private RadioButton wishRestart;
	
	// 第一页：基础信息
	String heightCm = "";
	/**
	 * An empty string marks an unanswered item: validateInputs compares these strings with "" and
	 * sends the user back to the matching page. onActivityResult and onCheckedChanged are the
	 * places that replace them.
	 */
	String weightKg = "";
	String bustCm = "";
	/**
	 * Set from the wheel opened with What 4 and shown without a unit; bustCm beside it comes from
	 * the wheel whose starting value is clothingSize.
	 */
	String chestSize = "";
	String waistShape = "";
	/**
	 * Written by the three page_fit_bust buttons rather than by any hip-named id; validateInputs
	 * reports it with the hip message.
	 */
	String hipShape = "";
	
	// 第二页：体型轮廓
	String shoulderShape = "";
	String neckShape = "";
	String upperArmShape = "";
	String calfShape = "";
	String thighShape = "";
	/**
	 * Set by the five size buttons on the silhouette page and also passed to the bust wheel as its
	 * starting value, so choosing a size first changes what that wheel opens on.
	 */
	String clothingSize = "";
	
	// 第三页：体型
	String bodyType = "";
	/**
	 * These four are filled from the body-type wheels in onActivityResult. validateInputs does not
	 * test them, so they can still be empty when SaveDressTestTask starts; keepAnswers copies them
	 * into bust, waistline, hipline and shoulder in that order.
	 */
	String shoulderWidth = "";
	String armLength = "";
	String legLength = "";
	String hipWidth = "";
	
	// 第四页：当前处境
	String ageRange = "";		// 年龄范围
	/**
	 * Both are single choices from the occupation page: ageRange comes from buttons found by id,
	 * profession from the four stored occupation buttons.
	 */
	String profession = "";		// 职业
	
	// 第五页：喜爱风格
	HashSet preferredStyles = new HashSet();
	
	// 第六页：想尝试的风格
	HashSet trialStyles = new HashSet();
	
	// 第七页：不可接受的颜色
	HashSet dislikedColors = new HashSet();
	
	// 第七页：不可接受的图案
	HashSet dislikedPatterns = new HashSet();
	
	// 第八页：不可接受的工艺
	HashSet dislikedCrafts = new HashSet();
	
	// 第九页：近期状态和心愿
	String birthday = "";		// 生日
	/**
	 * Filled from the life page: lifeStatus and wish from its stored buttons, birthday from the
	 * BirthdayActivity result as month and day joined with 月 and 日.
	 */
	String lifeStatus = "";		// 最近状态
	String wish = "";			// 近期心愿
	
	
	/**
	 * Sets up the layout and the pages once; the order in which pages are added here fixes the
	 * indexes validateInputs passes to pager.showPage.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The user-center task starts only for a logged-in session, and before setContentView; it
		// runs with a DressTestResultListener built on this activity, and nothing else in this
		// class waits for it.
		if(SessionManager.isLoggedIn()) {
			new UserCenterTask(this, true, new DressTestResultListener(this)).execute(new String[0]);
		}
		setContentView(R.layout.activity_dress_test);
		setTitleText("着装测试");
		
		// Must come before the create*Page calls below, which all inflate through this field.
		inflater = LayoutInflater.from(this);
		// List position is the page index: 0 fit, 1 silhouette, 2 body type, 3 occupation and age,
		// 4 styles, 5 trial styles, 6 colors and patterns, 7 crafts, 8 life. Reordering these adds
		// means changing the showPage numbers in validateInputs to match.
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(createFitPage());
		pages.add(createSilhouettePage());
		pages.add(createBodyTypePage());
		pages.add((createOccupationPage()));
		pages.add(createStylePage());
		pages.add(createTrialStylePage());
		pages.add(createColorPage());
		pages.add(createCraftPage());
		pages.add(createLifePage());
		// The controller gets the pager view, the strip for page dots and the page list.
		pager = new PagerController(this, (ViewPager)findViewById(R.id.main_dress_test_pager), 
				(LinearLayout)findViewById(R.id.main_dress_test_pagepoint), pages);
		// setup runs right after construction, before validateInputs can call showPage on the
		// controller.
		pager.setup();
	}
	
	
	/**
	 * Wires the waist and bust radio buttons; their cases in onCheckedChanged fill waistShape and
	 * hipShape.
	 */
	private View createFitPage() 
	{
		// With a null root the page is not yet part of the activity's view tree, so its buttons
		// are found through page.findViewById rather than the activity's findViewById.
		View page = inflater.inflate(R.layout.page_fit, null);
		((RadioButton)page.findViewById(R.id.page_fit_waist_slim)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_fit_waist_normal)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_fit_waist_angle)).setOnCheckedChangeListener(this);		
		((RadioButton)page.findViewById(R.id.page_fit_bust_small)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_fit_bust_middle)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_fit_bust_large)).setOnCheckedChangeListener(this);
		return page;
	}
	

	/**
	 * Wires twenty radio buttons: three each for shoulder, upper arm, neck, calf and thigh, plus
	 * five clothing sizes. None are kept in fields; onCheckedChanged recognises them by id alone.
	 */
	private View createSilhouettePage() 
	{
		View page = inflater.inflate(R.layout.page_silhouette, null);
		((RadioButton)page.findViewById(R.id.page_silhouette_shoulder_slim)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_shoulder_normal)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_shoulder_angle)).setOnCheckedChangeListener(this);		
		((RadioButton)page.findViewById(R.id.page_silhouette_upperarm_slim)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_upperarm_normal)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_upperarm_angle)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_neck_slim)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_neck_normal)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_neck_angle)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_calf_slim)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_calf_normal)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_calf_angle)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_thigh_slim)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_thigh_normal)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_thigh_angle)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_size2)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_size4)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_size6)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_size8)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_silhouette_size10)).setOnCheckedChangeListener(this);
		return page;
	}
	
	/**
	 * Wires the five body-type buttons; the shoulder, arm, leg and hip wheel ids are handled in
	 * onClickWheel, not here.
	 */
	private View createBodyTypePage() 
	{
		View page = inflater.inflate(R.layout.page_body_type, null);
		((RadioButton)page.findViewById(R.id.page_body_type_x)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_body_type_a)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_body_type_h)).setOnCheckedChangeListener(this);		
		((RadioButton)page.findViewById(R.id.page_body_type_y)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_body_type_o)).setOnCheckedChangeListener(this);
		return page;
	}
	

	/**
	 * The three age buttons are registered by id only, while the four occupation buttons are also
	 * stored, since a check on one of them makes onCheckedChanged uncheck the other three.
	 */
	private View createOccupationPage() 
	{
		View page = inflater.inflate(R.layout.page_occupation, null);
		((RadioButton)page.findViewById(R.id.page_occupation_age_u25)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_occupation_age_u30)).setOnCheckedChangeListener(this);
		((RadioButton)page.findViewById(R.id.page_occupation_age_o30)).setOnCheckedChangeListener(this);		
		occupationBusiness = (RadioButton)page.findViewById(R.id.page_occupation_professional);
		occupationBusiness.setOnCheckedChangeListener(this);
		occupationFreelance = (RadioButton)page.findViewById(R.id.page_occupation_freelancer);
		occupationFreelance.setOnCheckedChangeListener(this);
		occupationCulture = (RadioButton)page.findViewById(R.id.page_occupation_cultural);
		occupationCulture.setOnCheckedChangeListener(this);
		occupationArt = (RadioButton)page.findViewById(R.id.page_occupation_artworks);
		occupationArt.setOnCheckedChangeListener(this);
		return page;
	}
	
	
	/**
	 * Registers six style checkboxes; any number may be ticked, and each maps to one label in
	 * preferredStyles.
	 */
	private View createStylePage() 
	{
		View page = inflater.inflate(R.layout.page_style, null);
		((CheckBox)page.findViewById(R.id.page_style_queen)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_style_sexy)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_style_delicate)).setOnCheckedChangeListener(this);		
		((CheckBox)page.findViewById(R.id.page_style_cute)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_style_comfort)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_style_career)).setOnCheckedChangeListener(this);
		return page;
	}


	/**
	 * Same six styles as createStylePage under trial ids; their labels go into trialStyles, a
	 * separate set, so one style can be both preferred and wanted for trial.
	 */
	private View createTrialStylePage() 
	{
		View page = inflater.inflate(R.layout.page_trial_style, null);
		((CheckBox)page.findViewById(R.id.page_trial_style_queen)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_trial_style_sexy)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_trial_style_delicate)).setOnCheckedChangeListener(this);		
		((CheckBox)page.findViewById(R.id.page_trial_style_cute)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_trial_style_comfort)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_trial_style_career)).setOnCheckedChangeListener(this);
		return page;
	}
	
	
	// 不可接受的颜色和图案在同一页
	private View createColorPage() 
	{
		// Wires thirteen color boxes and eight pattern boxes, each group ending with a none box.
		// onCheckedChanged keeps a group's none box and its other boxes from staying ticked
		// together.
		View page = inflater.inflate(R.layout.page_disliked_color, null);
		((CheckBox)page.findViewById(R.id.page_disliked_color_black)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_gray)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_white)).setOnCheckedChangeListener(this);		
		((CheckBox)page.findViewById(R.id.page_disliked_color_milk_yellow)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_khaki)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_green)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_purple)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_blue)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_orange)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_yellow)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_red)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_pink)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_color_none)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_animals)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_plants)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_geometry)).setOnCheckedChangeListener(this);		
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_grid)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_character)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_wave)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_abstract)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_pattern_none)).setOnCheckedChangeListener(this);
		return page;
	}

	
	/**
	 * Wires twenty-one craft boxes, the last being the none box that onCheckedChanged treats as
	 * clearing every other craft.
	 */
	private View createCraftPage() 
	{
		View page = inflater.inflate(R.layout.page_disliked_craft, null);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_rivet)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_handpaint)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_broken)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_pearl)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_diamond)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_lace)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_dyeing)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_old)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_leather)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_paint)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_ruffle)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_fiber)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_shine)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_splice)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_irregular)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_lo)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_casting)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_glitter)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_lace_fitting)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_tape)).setOnCheckedChangeListener(this);
		((CheckBox)page.findViewById(R.id.page_disliked_craft_none)).setOnCheckedChangeListener(this);
		return page;
	}
	
	
	/**
	 * Stores all eleven buttons in fields, six statuses then five wishes, so onCheckedChanged can
	 * clear the rest of each group by reference. The birthday field on this page goes through
	 * onClickWheel instead.
	 */
	private View createLifePage() 
	{
		View page = inflater.inflate(R.layout.page_life_status_and_wish, null);
		statusSingle = (RadioButton)page.findViewById(R.id.page_life_status_single);
		statusSingle.setOnCheckedChangeListener(this);
		statusCrush = (RadioButton)page.findViewById(R.id.page_life_status_crush);
		statusCrush.setOnCheckedChangeListener(this);
		statusNewJob = (RadioButton)page.findViewById(R.id.page_life_status_new_job);
		statusNewJob.setOnCheckedChangeListener(this);
		statusOnLeave = (RadioButton)page.findViewById(R.id.page_life_status_on_leave);
		statusOnLeave.setOnCheckedChangeListener(this);
		statusEnjoyingLife = (RadioButton)page.findViewById(R.id.page_life_status_enjoying_life);
		statusEnjoyingLife.setOnCheckedChangeListener(this);
		statusStable = (RadioButton)page.findViewById(R.id.page_life_status_stable);
		statusStable.setOnCheckedChangeListener(this);
		
		// 心愿
		wishLove = (RadioButton)page.findViewById(R.id.page_life_wish_love);
		wishLove.setOnCheckedChangeListener(this);
		wishCareer = (RadioButton)page.findViewById(R.id.page_life_wish_career);
		wishCareer.setOnCheckedChangeListener(this);
		wishNewFriends = (RadioButton)page.findViewById(R.id.page_life_wish_new_friends);
		wishNewFriends.setOnCheckedChangeListener(this);
		wishRelax = (RadioButton)page.findViewById(R.id.page_life_wish_relax);
		wishRelax.setOnCheckedChangeListener(this);
		wishRestart = (RadioButton)page.findViewById(R.id.page_life_wish_restart);
		wishRestart.setOnCheckedChangeListener(this);
		
		return page;
	}


	/**
	 * Turns one button state change into an answer. Radio cases act only when checked is true: the
	 * field takes the new label and the old button's false event is ignored, so the field holds
	 * the latest choice. Checkbox cases add their label on true and remove it on false, so each
	 * set follows the boxes currently ticked. setChecked calls made inside a case fire this method
	 * again before that case returns.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) 
	{
		// Ids that match no case fall through the switch with no effect.
		switch(button.getId()) {
		// 确定体型轮廓
		case R.id.page_fit_waist_slim:
			// Example: tapping waist_normal after waist_slim fires slim with false, which changes
			// nothing, and normal with true, leaving waistShape as "适中".
			if(checked) waistShape = "较细";
			break;
		case R.id.page_fit_waist_normal:
			if(checked) waistShape = "适中";
			break;
		case R.id.page_fit_waist_angle:
			if(checked) waistShape = "较粗";
			break;
		case R.id.page_fit_bust_small:
			if(checked) hipShape = "窄小的";
			break;
		case R.id.page_fit_bust_middle:
			if(checked) hipShape = "翘翘的";
			break;
		case R.id.page_fit_bust_large:
			if(checked) hipShape = "丰满的";
			break;

			// 体型
		case R.id.page_silhouette_shoulder_slim:
			// Shoulder has its own three labels; from neck on, the slim, normal and angle ids map
			// to one shared set of three labels for every body part.
			if(checked) shoulderShape = "较窄";
			break;
		case R.id.page_silhouette_shoulder_normal:
			if(checked) shoulderShape = "适中";
			break;
		case R.id.page_silhouette_shoulder_angle:
			if(checked) shoulderShape = "较宽";
			break;
		case R.id.page_silhouette_neck_slim:
			if(checked) neckShape = "适中";
			break;
		case R.id.page_silhouette_neck_normal:
			if(checked) neckShape = "修长";
			break;
		case R.id.page_silhouette_neck_angle:
			if(checked) neckShape = "略粗";
			break;
		case R.id.page_silhouette_upperarm_slim:
			if(checked) upperArmShape = "适中";
			break;
		case R.id.page_silhouette_upperarm_normal:
			if(checked) upperArmShape = "修长";
			break;
		case R.id.page_silhouette_upperarm_angle:
			if(checked) upperArmShape = "略粗";
			break;
		case R.id.page_silhouette_calf_slim:
			if(checked) calfShape = "适中";
			break;
		case R.id.page_silhouette_calf_normal:
			if(checked) calfShape = "修长";
			break;
		case R.id.page_silhouette_calf_angle:
			if(checked) calfShape = "略粗";
			break;
		case R.id.page_silhouette_thigh_slim:
			if(checked) thighShape = "适中";
			break;
		case R.id.page_silhouette_thigh_normal:
			if(checked) thighShape = "修长";
			break;
		case R.id.page_silhouette_thigh_angle:
			if(checked) thighShape = "略粗";
			break;

			// 常穿衣服尺码
		case R.id.page_silhouette_size2:
			// The size ids carry numbers, but the stored value is a letter size: size6, for
			// instance, stores "M". That letter string is also what the bust wheel receives as its
			// starting value.
			if(checked) clothingSize = "XS";
			break;
		case R.id.page_silhouette_size4:
			if(checked) clothingSize = "S";
			break;
		case R.id.page_silhouette_size6:
			if(checked) clothingSize = "M";
			break;
		case R.id.page_silhouette_size8:
			if(checked) clothingSize = "L";
			break;
		case R.id.page_silhouette_size10:
			if(checked) clothingSize = "XL";
			break;

			// 体型
		case R.id.page_body_type_x:
			// Stores the letter-shape label for the chosen body type; validateInputs sends the
			// user to page 2 while this is still empty.
			if(checked) bodyType = "X体型";
			break;
		case R.id.page_body_type_a:
			if(checked) bodyType = "A体型";
			break;
		case R.id.page_body_type_h:
			if(checked) bodyType = "H体型";
			break;
		case R.id.page_body_type_y:
			if(checked) bodyType = "Y体型";
			break;
		case R.id.page_body_type_o:
			if(checked) bodyType = "O体型";
			break;

			// 年龄范围
		case R.id.page_occupation_age_u25:
			// Age range is a plain single choice: checking another age button fires this one with
			// false, which leaves ageRange to the new case.
			if(checked) ageRange = "25以下";
			break;
		case R.id.page_occupation_age_u30:
			if(checked) ageRange ="25~30";
			break;
		case R.id.page_occupation_age_o30:
			if(checked) ageRange = "30以上";
			break;
			// 职业
		case R.id.page_occupation_professional:
			// Checking business sets profession and unchecks the other three stored buttons; each
			// of those re-enters this method with checked false, which the occupation cases
			// ignore, so profession stays "商业专业". The three cases below repeat this with their own
			// label and sibling list.
			if(checked) {
				profession = "商业专业";
				occupationFreelance.setChecked(false);
				occupationCulture.setChecked(false);
				occupationArt.setChecked(false);
			}
			break;
		case R.id.page_occupation_freelancer:
			if(checked) {
				profession = "自由职业";
				occupationBusiness.setChecked(false);
				occupationCulture.setChecked(false);
				occupationArt.setChecked(false);
			}
			break;
		case R.id.page_occupation_cultural:
			if(checked) {
				profession = "文化创意";
				occupationFreelance.setChecked(false);
				occupationBusiness.setChecked(false);
				occupationArt.setChecked(false);
			}
			break;
		case R.id.page_occupation_artworks:
			if(checked) {
				profession ="艺术表演";
				occupationFreelance.setChecked(false);
				occupationCulture.setChecked(false);
				occupationBusiness.setChecked(false);
			}
			break;

			// 喜欢的风格
		case R.id.page_style_queen:
			// Because the set is a HashSet, a repeated true event for the same box leaves one
			// entry, and removing a label that is absent does nothing.
			if(checked) preferredStyles.add("女王大人");
			else preferredStyles.remove("女王大人");
			break;
		case R.id.page_style_sexy:
			if(checked) preferredStyles.add("小小性感");
			else preferredStyles.remove("小小性感");
			break;
		case R.id.page_style_delicate:
			if(checked) preferredStyles.add("文艺小妞");
			else preferredStyles.remove("文艺小妞");
			break;
		case R.id.page_style_cute:
			if(checked) preferredStyles.add("甜美清新");
			else preferredStyles.remove("甜美清新");
			break;
		case R.id.page_style_comfort:
			if(checked) preferredStyles.add("轻松休闲");
			else preferredStyles.remove("轻松休闲");
			break;
		case R.id.page_style_career:
			if(checked) preferredStyles.add("职场淑女");
			else preferredStyles.remove("职场淑女");
			break;

			// 想尝试的风格
		case R.id.page_trial_style_queen:
			// Uses the same labels as the preferred-style cases but writes to trialStyles, so the
			// two sets are filled independently.
			if(checked) trialStyles.add("女王大人");
			else trialStyles.remove("女王大人");
			break;
		case R.id.page_trial_style_sexy:
			if(checked) trialStyles.add("小小性感");
			else trialStyles.remove("小小性感");
			break;
		case R.id.page_trial_style_delicate:
			if(checked) trialStyles.add("文艺小妞");
			else trialStyles.remove("文艺小妞");
			break;
		case R.id.page_trial_style_cute:
			if(checked) trialStyles.add("甜美清新");
			else trialStyles.remove("甜美清新");
			break;
		case R.id.page_trial_style_comfort:
			if(checked) trialStyles.add("轻松休闲");
			else trialStyles.remove("轻松休闲");
			break;
		case R.id.page_trial_style_career:
			if(checked) trialStyles.add("职场淑女");
			else trialStyles.remove("职场淑女");
			break;
			
			// 不可接受的颜色：
		case R.id.page_disliked_color_black:
			if(checked) {
				// "无" is removed before the item is added, so a disliked set never holds "无"
				// together with a real entry. Unchecking the "无" box below calls back into its
				// case with checked false, which removes the "无" already gone.
				dislikedColors.remove("无");
				dislikedColors.add("黑色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("黑色");
			break;
		case R.id.page_disliked_color_gray:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("灰色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("灰色");
			break;
		case R.id.page_disliked_color_white:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("白色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("白色");
			break;
		case R.id.page_disliked_color_milk_yellow:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("奶油色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("奶油色");
			break;
		case R.id.page_disliked_color_khaki:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("棕色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("棕色");
			break;
		case R.id.page_disliked_color_green:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("绿色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("绿色");
			break;
		case R.id.page_disliked_color_purple:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("紫色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("紫色");
			break;
		case R.id.page_disliked_color_blue:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("蓝色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("蓝色");
			break;
		case R.id.page_disliked_color_orange:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("橙色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("橙色");
			break;
		case R.id.page_disliked_color_yellow:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("黄色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("黄色");
			break;
		case R.id.page_disliked_color_red:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("红色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("红色");
			break;
		case R.id.page_disliked_color_pink:
			if(checked) {
				dislikedColors.remove("无");
				dislikedColors.add("粉色");
				((CheckBox)findViewById(R.id.page_disliked_color_none)).setChecked(false);
			} else dislikedColors.remove("粉色");
			break;
		case R.id.page_disliked_color_none:
			if(checked) {
				// Trace with {黑色, 红色}: clear and add leave {无}; the twelve setChecked(false) calls
				// below then fire the color cases with false, whose removes find nothing, so the
				// set ends as {无}. Unchecking none later removes only 无, leaving an empty set that
				// validateInputs rejects.
				dislikedColors.clear();
				dislikedColors.add("无");
				((CheckBox)findViewById(R.id.page_disliked_color_black)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_gray)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_white)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_milk_yellow)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_khaki)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_green)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_purple)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_blue)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_orange)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_yellow)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_red)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_color_pink)).setChecked(false);
			} else dislikedColors.remove("无");
			break;
			
			// 不可接受的图案：
		case R.id.page_disliked_pattern_animals:
			// Patterns follow the color rule: checking a pattern drops 无 from dislikedPatterns and
			// unticks the pattern none box.
			if(checked) {
				dislikedPatterns.remove("无");
				dislikedPatterns.add("动物人物");
				((CheckBox)findViewById(R.id.page_disliked_pattern_none)).setChecked(false);
			} else dislikedPatterns.remove("动物人物");
			break;
		case R.id.page_disliked_pattern_plants:
			if(checked) {
				dislikedPatterns.remove("无");
				dislikedPatterns.add("植物花卉");
				((CheckBox)findViewById(R.id.page_disliked_pattern_none)).setChecked(false);
			} else dislikedPatterns.remove("植物花卉");
			break;
		case R.id.page_disliked_pattern_geometry:
			if(checked) {
				dislikedPatterns.remove("无");
				dislikedPatterns.add("几何形状");
				((CheckBox)findViewById(R.id.page_disliked_pattern_none)).setChecked(false);
			} else dislikedPatterns.remove("几何形状");
			break;
		case R.id.page_disliked_pattern_grid:
			if(checked) {
				dislikedPatterns.remove("无");
				dislikedPatterns.add("格纹条纹");
				((CheckBox)findViewById(R.id.page_disliked_pattern_none)).setChecked(false);
			} else dislikedPatterns.remove("格纹条纹");
			break;
		case R.id.page_disliked_pattern_character:
			if(checked) {
				dislikedPatterns.remove("无");
				dislikedPatterns.add("字母数字");
				((CheckBox)findViewById(R.id.page_disliked_pattern_none)).setChecked(false);
			} else dislikedPatterns.remove("字母数字");
			break;
		case R.id.page_disliked_pattern_wave:
			if(checked) {
				dislikedPatterns.remove("无");
				dislikedPatterns.add("波点");
				((CheckBox)findViewById(R.id.page_disliked_pattern_none)).setChecked(false);
			} else dislikedPatterns.remove("波点");
			break;
		case R.id.page_disliked_pattern_abstract:
			if(checked) {
				dislikedPatterns.remove("无");
				dislikedPatterns.add("抽象");
				((CheckBox)findViewById(R.id.page_disliked_pattern_none)).setChecked(false);
			} else dislikedPatterns.remove("抽象");
			break;
		case R.id.page_disliked_pattern_none:
			if(checked) {
				// Clearing first discards earlier pattern picks; the boxes below are then unticked
				// to match, and their false events find nothing left to remove.
				dislikedPatterns.clear();
				dislikedPatterns.add("无");
				((CheckBox)findViewById(R.id.page_disliked_pattern_animals)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_pattern_plants)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_pattern_geometry)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_pattern_grid)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_pattern_character)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_pattern_wave)).setChecked(false);
				((CheckBox)findViewById(R.id.page_disliked_pattern_abstract)).setChecked(false);
			} else dislikedPatterns.remove("无");
			break;

			// 不可接受的工艺
			case R.id.page_disliked_craft_rivet:
				// Crafts use the same none rule with dislikedCrafts and page_disliked_craft_none;
				// the cases below differ only in the id and the label they add or remove.
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("镂空");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("镂空");
				break;
			case R.id.page_disliked_craft_handpaint:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("手绘");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("手绘");
				break;
			case R.id.page_disliked_craft_broken:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("破洞");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("破洞");
				break;
			case R.id.page_disliked_craft_pearl:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("钉珠");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("钉珠");
				break;
			case R.id.page_disliked_craft_diamond:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("烫钻");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("烫钻");
				break;
			case R.id.page_disliked_craft_lace:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("绣花");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("绣花");
				break;
			case R.id.page_disliked_craft_dyeing:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("印花");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("印花");
				break;
			case R.id.page_disliked_craft_old:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("做旧");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("做旧");
				break;
			case R.id.page_disliked_craft_leather:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("铆钉");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("铆钉");
				break;
			case R.id.page_disliked_craft_paint:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("撞色");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("撞色");
				break;
			case R.id.page_disliked_craft_ruffle:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("木耳边");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("木耳边");
				break;
			case R.id.page_disliked_craft_fiber:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("流苏");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("流苏");
				break;
			case R.id.page_disliked_craft_shine:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("褶皱");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("褶皱");
				break;
			case R.id.page_disliked_craft_splice:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("拼接");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("拼接");
				break;

			case R.id.page_disliked_craft_irregular:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("不规则");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("不规则");
				break;
			case R.id.page_disliked_craft_lo:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("蕾丝");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("蕾丝");
				break;
			case R.id.page_disliked_craft_casting:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("扎染");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("扎染");
				break;
			case R.id.page_disliked_craft_glitter:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("亮片");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
					break;
				} else dislikedCrafts.remove("亮片");
				break;
			case R.id.page_disliked_craft_lace_fitting:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("蝴蝶结");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("蝴蝶结");
				break;
			case R.id.page_disliked_craft_tape:
				if(checked) {
					dislikedCrafts.remove("无");
					dislikedCrafts.add("贴布绣");
					((CheckBox)findViewById(R.id.page_disliked_craft_none)).setChecked(false);
				} else dislikedCrafts.remove("贴布绣");
				break;
				
			case R.id.page_disliked_craft_none:
				if(checked) {
					// Example: with {手绘, 破洞} chosen, checking none leaves {无}, and the twenty
					// setChecked(false) calls untick the other boxes without changing the set
					// further.
					dislikedCrafts.clear();
					dislikedCrafts.add("无");
					((CheckBox)findViewById(R.id.page_disliked_craft_rivet)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_handpaint)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_broken)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_pearl)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_diamond)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_lace)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_dyeing)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_old)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_leather)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_paint)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_ruffle)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_fiber)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_shine)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_splice)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_irregular)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_lo)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_casting)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_glitter)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_lace_fitting)).setChecked(false);
					((CheckBox)findViewById(R.id.page_disliked_craft_tape)).setChecked(false);
				} else dislikedCrafts.remove("无");
				break;
			
			// 生活状态和心愿
			case R.id.page_life_status_single:
				// Each status case sets lifeStatus when checked and unchecks the other five stored
				// status buttons; their false events do nothing here, so lifeStatus keeps the
				// tapped button's label. The wish cases below repeat this with wish and four
				// siblings.
				if(checked) {
					lifeStatus = "有喜欢的人";
					statusCrush.setChecked(false);
					statusNewJob.setChecked(false);
					statusOnLeave.setChecked(false);
					statusEnjoyingLife.setChecked(false);
					statusStable.setChecked(false);
				}
				break;
			case R.id.page_life_status_crush:
				if(checked) {
					lifeStatus = "工作/学习目标明确";
					statusSingle.setChecked(false);
					statusNewJob.setChecked(false);
					statusOnLeave.setChecked(false);
					statusEnjoyingLife.setChecked(false);
					statusStable.setChecked(false);
				}
				break;
			case R.id.page_life_status_new_job:
				if(checked) {
					lifeStatus = "换了工作";
					statusCrush.setChecked(false);
					statusSingle.setChecked(false);
					statusOnLeave.setChecked(false);
					statusEnjoyingLife.setChecked(false);
					statusStable.setChecked(false);
				}
				break;
			case R.id.page_life_status_on_leave:
				if(checked) {
					lifeStatus = "放假";
					statusCrush.setChecked(false);
					statusNewJob.setChecked(false);
					statusSingle.setChecked(false);
					statusEnjoyingLife.setChecked(false);
					statusStable.setChecked(false);
				}
				break;
			case R.id.page_life_status_enjoying_life:
				if(checked) {
					lifeStatus = "享受生活";
					statusCrush.setChecked(false);
					statusNewJob.setChecked(false);
					statusOnLeave.setChecked(false);
					statusSingle.setChecked(false);
					statusStable.setChecked(false);
				}
				break;
			case R.id.page_life_status_stable:
				if(checked) {
					lifeStatus = "保持常态";
					statusCrush.setChecked(false);
					statusNewJob.setChecked(false);
					statusOnLeave.setChecked(false);
					statusEnjoyingLife.setChecked(false);
					statusSingle.setChecked(false);
				}
				break;
			// 当前心愿
			case R.id.page_life_wish_love:
				// Example: after wish_love, tapping wish_relax sets wish to "无所事事的放空" and unchecks
				// wishLove, whose false event leaves wish alone.
				if(checked) {
					wish = "开始恋爱";
					wishCareer.setChecked(false);
					wishNewFriends.setChecked(false);
					wishRelax.setChecked(false);
					wishRestart.setChecked(false);
				}
				break;
			case R.id.page_life_wish_career:
				if(checked) {
					wish = "职场新星";
					wishLove.setChecked(false);
					wishNewFriends.setChecked(false);
					wishRelax.setChecked(false);
					wishRestart.setChecked(false);
				}
				break;
			case R.id.page_life_wish_new_friends:
				if(checked) {
					wish = "结交新朋友";
					wishLove.setChecked(false);
					wishCareer.setChecked(false);
					wishRelax.setChecked(false);
					wishRestart.setChecked(false);
				}
				break;
			case R.id.page_life_wish_relax:
				if(checked) {
					wish = "无所事事的放空";
					wishCareer.setChecked(false);
					wishNewFriends.setChecked(false);
					wishLove.setChecked(false);
					wishRestart.setChecked(false);
				}
				break;
			case R.id.page_life_wish_restart:
				if(checked) {
					wish = "重新来过";
					wishCareer.setChecked(false);
					wishNewFriends.setChecked(false);
					wishRelax.setChecked(false);
					wishLove.setChecked(false);
				}
				break;
			
		}
	}
	
	
	/**
	 * Handles taps on the complete button and on the picker fields. For each picker the view id is
	 * reused as the request code, which is how onActivityResult tells the results apart; the
	 * intent carries What, a number that differs per picker, and Current, the value to start from.
	 */
	public void onClickWheel(View v) 
	{
		Intent intent;
		switch(v.getId()) {
			
		// The complete button does not save directly; validateInputs decides whether
		// SaveDressTestTask runs.
		case R.id.main_dress_test_complete: this.validateInputs(); break;
		
		// 身高滚轮
		case R.id.main_dress_test_height:
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 1);
			// Passing the current value lets the wheel reopen at the last accepted height; before
			// any pick it is the empty string.
			intent.putExtra("Current", heightCm);
			this.startActivityForResult(intent, R.id.main_dress_test_height);
			break;
			
		// 体重滚轮
		case R.id.main_dress_test_weight:
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 2);
			intent.putExtra("Current", weightKg);
			this.startActivityForResult(intent, R.id.main_dress_test_weight);
			break;
			
		// 胸尺滚轮，初始值传的是常穿衣服尺码
		case R.id.main_dress_test_bust_cm:
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 3);
			intent.putExtra("Current", clothingSize);
			this.startActivityForResult(intent, R.id.main_dress_test_bust_cm);
			break;
			
		// 胸围
		case R.id.main_dress_test_chest:
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 4);
			intent.putExtra("Current", chestSize);
			this.startActivityForResult(intent, R.id.main_dress_test_chest);
			break;
			
		case R.id.page_body_type_shoulder_width:
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 5);
			// The four body-type wheels start from fixed strings rather than the stored fields, so
			// reopening one does not start from the value picked before.
			intent.putExtra("Current", "82");
			this.startActivityForResult(intent, R.id.page_body_type_shoulder_width);
			break;
			
		case R.id.page_body_type_arm_length:			
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 6);
			intent.putExtra("Current", "62");
			this.startActivityForResult(intent, R.id.page_body_type_arm_length);
			break;
			
		case R.id.page_body_type_leg_length:			
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 7);
			intent.putExtra("Current", "82");
			this.startActivityForResult(intent, R.id.page_body_type_leg_length);
			break;
			
		case R.id.page_body_type_hip_width:
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 8);
			intent.putExtra("Current", "38");
			this.startActivityForResult(intent, R.id.page_body_type_hip_width);
			break;
			
		// 生日
		case R.id.page_life_birthday:
			// The birthday picker receives no extras; its result is read back as Month and Day in
			// onActivityResult.
			intent = new Intent(this, BirthdayActivity.class);
			this.startActivityForResult(intent, R.id.page_life_birthday);
			break;
		}
	}


	/**
	 * 校验所有数据是否完整填写，完整则提交
	 */
	private void validateInputs() 
	{
		// Checks run in page order and stop at the first gap, showing one toast and moving the
		// pager to that page index; SaveDressTestTask starts only when every check passes.
		// Example: with height filled but weight and bodyType empty, the toast names weight and
		// page 0 is shown, and bodyType is reported on a later tap.
		if("".equals(heightCm)) {
			ToastUtil.show(this, "请填写你的身高");
			pager.showPage(0);
		} else if("".equals(weightKg)) {
			ToastUtil.show(this, "请填写你的体重");
			pager.showPage(0);
		} else if("".equals(bustCm)) {
			// bustCm and chestSize are two separate checks that show the same message.
			ToastUtil.show(this, "请填写你的胸衣尺寸");
			pager.showPage(0);
		} else if("".equals(chestSize)) {
			ToastUtil.show(this, "请填写你的胸衣尺寸");
			pager.showPage(0);
		} else if("".equals(waistShape)) {
			ToastUtil.show(this, "请选择你的腰部特征");
			pager.showPage(0);
		} else if("".equals(hipShape)) {
			ToastUtil.show(this, "请选择你的臀部特征");
			pager.showPage(0);
		} else if("".equals(shoulderShape)) {
			ToastUtil.show(this, "请选择你的肩部特征");
			pager.showPage(1);
		} else if("".equals(neckShape)) {
			ToastUtil.show(this, "请选择你的颈部特征");
			pager.showPage(1);
		} else if("".equals(upperArmShape)) {
			ToastUtil.show(this, "请选择你的上臂特征");
			pager.showPage(1);
		} else if("".equals(calfShape)) {
			ToastUtil.show(this, "请选择你的小腿特征");
			pager.showPage(1);
		} else if("".equals(thighShape)) {
			ToastUtil.show(this, "请选择你的大腿特征");
			pager.showPage(1);
		} else if("".equals(clothingSize)) {
			ToastUtil.show(this, "请选择你常穿的衣服尺码");
			pager.showPage(1);
		} else if("".equals(bodyType)) {
			ToastUtil.show(this, "请选择你的体型");
			pager.showPage(2);
		} else if("".equals(ageRange)) {
			ToastUtil.show(this, "请选择你的年龄");
			pager.showPage(3);
		} else if("".equals(profession)) {
			ToastUtil.show(this, "请选择你的职业");
			pager.showPage(3);
		} else if(preferredStyles.size() == 0) {
			ToastUtil.show(this, "请至少选择一个你常穿的风格");
			pager.showPage(4);
		} else if(trialStyles.size() == 0) {
			ToastUtil.show(this, "请至少选择一个你近期想尝试的风格");
			pager.showPage(5);
		} else if(dislikedColors.size() == 0) {
			ToastUtil.show(this, "如没有不能接受的服装颜色，请选择无");
			pager.showPage(6);
		} else if(dislikedPatterns.size() == 0) {
			ToastUtil.show(this, "如没有不能接受的服装图案，请选择无");
			pager.showPage(6);
		} else if(dislikedCrafts.size() == 0) {
			ToastUtil.show(this, "如没有不能接受的服装工艺，请选择无");
			pager.showPage(7);
		} else if("".equals(birthday)) {
			ToastUtil.show(this, "请输入你的生日");
			pager.showPage(8);
		} else if("".equals(lifeStatus)) {
			ToastUtil.show(this, "请选择你最近的状态");
			pager.showPage(8);
		} else if("".equals(wish)) {
			ToastUtil.show(this, "请选择你最近的心愿");
			pager.showPage(8);
		} else 
			new SaveDressTestTask(this).execute(new String[0]);
	}

	
	/**
	 * 处理滚轮和生日选择页面返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Any other result code, such as a cancelled picker, leaves the field and its text as they
		// were.
		if(resultCode == RESULT_OK)		// 只处理正确的输入结果
		{
			// requestCode is the view id given to startActivityForResult in onClickWheel, so each
			// case writes the field for the tapped view and puts the text into that same view.
			switch(requestCode) 
			{
			case R.id.main_dress_test_height:
				// The field keeps the bare value that validateInputs tests, while the EditText
				// shows it with a unit: a Data of "165" stores "165" and displays "165厘米".
				this.heightCm = data.getStringExtra("Data");
				((EditText)findViewById(R.id.main_dress_test_height)).setText(heightCm + "厘米");
				break;
			case R.id.main_dress_test_weight:
				this.weightKg = data.getStringExtra("Data");
				((EditText)findViewById(R.id.main_dress_test_weight)).setText(weightKg + "Kg");
				break;
			case R.id.main_dress_test_bust_cm:
				this.bustCm = data.getStringExtra("Data");
				((EditText)findViewById(R.id.main_dress_test_bust_cm)).setText(bustCm + "厘米");
				break;
			case R.id.main_dress_test_chest:
				this.chestSize = data.getStringExtra("Data");
				((EditText)findViewById(R.id.main_dress_test_chest)).setText(String.valueOf(chestSize));
				break;
			case R.id.page_body_type_shoulder_width:
				this.shoulderWidth = data.getStringExtra("Data");
				((EditText)findViewById(R.id.page_body_type_shoulder_width)).setText(shoulderWidth + "厘米");
				break;
			case R.id.page_body_type_arm_length:
				this.armLength = data.getStringExtra("Data");
				((EditText)findViewById(R.id.page_body_type_arm_length)).setText(armLength + "厘米");
				break;
			case R.id.page_body_type_leg_length:
				this.legLength = data.getStringExtra("Data");
				((EditText)findViewById(R.id.page_body_type_leg_length)).setText(legLength + "厘米");
				break;
			case R.id.page_body_type_hip_width:
				this.hipWidth = data.getStringExtra("Data");
				((EditText)findViewById(R.id.page_body_type_hip_width)).setText(hipWidth + "厘米");
				break;
			case R.id.page_life_birthday: 
				// The two extras are joined as text: Month "3" and Day "8" give birthday "3月8日".
				String month = data.getStringExtra("Month");
				String day = data.getStringExtra("Day");
				this.birthday = month + "月" + day + "日";
				((EditText)findViewById(R.id.page_life_birthday)).setText(birthday);
				break;
			}
		}
	}

	
	/**
	 * 把一个Set集合用逗号连接起来
	 */
	String joinSet(HashSet<String> set)
	{
		// Appends each element followed by a comma, then drops the final comma: a two-element set
		// gives "x,y," and then "x,y", and an empty set gives "". Element order follows HashSet
		// iteration, not the order the boxes were ticked.
		String joined = "";
		Iterator<String> it = set.iterator();
		while(it.hasNext())
			joined += it.next() + ",";
		return joined.endsWith(",") ? joined.substring(0, joined.length() - 1) : joined;
	}

	// The answers under the names SaveDressTestTask reads (the names of the saved profile)
	String height, weight, barSize, brassiere, yaobu, tunbu, jianbu, neck, buttocks, shank, thigh, size;
	/**
	 * Plain fields with no initialiser, so they hold null until keepAnswers assigns them.
	 */
	String habitus, bust, waistline, hipline, shoulder, ageGroup, occupation, status;
	/**
	 * After keepAnswers these point at the same HashSet objects as the answer sets, so a box
	 * ticked later still shows up in them.
	 */
	HashSet style, wishStyle, avoidColour, avoidPic, avoidTec;

	/**
	 * Copies the answers into the fields SaveDressTestTask reads; page order, as validateInputs.
	 */
	void keepAnswers()
	{
		// Each string assignment takes the value current at this call; a later answer change is
		// not seen here until keepAnswers runs again.
		height = heightCm;
		weight = weightKg;
		barSize = bustCm;
		brassiere = chestSize;
		yaobu = waistShape;
		tunbu = hipShape;
		jianbu = shoulderShape;
		neck = neckShape;
		buttocks = upperArmShape;
		shank = calfShape;
		thigh = thighShape;
		size = clothingSize;
		habitus = bodyType;
		bust = shoulderWidth;
		waistline = armLength;
		hipline = legLength;
		shoulder = hipWidth;
		ageGroup = ageRange;
		occupation = profession;
		// The set fields share the answer set objects instead of receiving copies, unlike the
		// strings above.
		style = preferredStyles;
		wishStyle = trialStyles;
		avoidColour = dislikedColors;
		avoidPic = dislikedPatterns;
		avoidTec = dislikedCrafts;
		status = lifeStatus;
	}

	/**
	 * A chosen set as the saved text.
	 */
	String translate(HashSet<String> set)
	{
		// Gives the comma-joined form of a set; a dislikedColors holding only 无, for example,
		// yields "无".
		return joinSet(set);
	}
	
	
}
