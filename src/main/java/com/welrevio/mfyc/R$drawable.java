package com.welrevio.mfyc;

/**
 * Drawable resource ids. Each value packs three fields: the top byte 0x7f is the application
 * package, the next byte 0x02 is the drawable type, and the low 16 bits are the entry index. For
 * example, icon_delete=0x7f020082 is package 0x7f, type 0x02, entry 0x82 = 130. The fields are
 * static final int constants, so javac inlines each value into every class that uses it. A class
 * compiled against an older copy keeps the old number until it is rebuilt.
 */
public final class R$drawable {
	/**
	 * address_bg is entry 0. The list runs in name order with every index from 0x000 to 0x17f used
	 * once, 384 drawables in all. Adding or removing a drawable in the middle renumbers every
	 * later one on the next build. So these ids must never be saved to disk, sent to a server or
	 * compared with ids from another build. Store the name and look it up with
	 * Resources.getIdentifier where a lasting key is needed.
	 */
	public static final int address_bg=0x7f020000;
	public static final int arrow=0x7f020001;
	public static final int bg_biaoqian_brown=0x7f020002;
	public static final int bg_biaoqian_empty=0x7f020003;
	public static final int bg_chosen=0x7f020004;
	public static final int bg_cloth=0x7f020005;
	public static final int bg_focus_header=0x7f020006;
	public static final int bg_foryou_header=0x7f020007;
	public static final int bg_invitation_code=0x7f020008;
	public static final int bg_like=0x7f020009;
	public static final int bg_redian=0x7f02000a;
	public static final int bg_saleout=0x7f02000b;
	public static final int bg_surprised=0x7f02000c;
	public static final int bg_topic_header=0x7f02000d;
	public static final int bg_topic_more=0x7f02000e;
	public static final int bitmap_line=0x7f02000f;
	public static final int bitmap_quanno_dian=0x7f020010;
	public static final int bitmap_quanok_dian=0x7f020011;
	public static final int bottom_arrows=0x7f020012;
	public static final int box=0x7f020013;
	public static final int box2=0x7f020014;
	public static final int btn_back=0x7f020015;
	public static final int btn_bg1=0x7f020016;
	public static final int btn_bg_login=0x7f020017;
	public static final int btn_camera=0x7f020018;
	public static final int btn_chosedate=0x7f020019;
	public static final int btn_chosen=0x7f02001a;
	public static final int btn_chosen2=0x7f02001b;
	public static final int btn_date=0x7f02001c;
	public static final int btn_delete_cloth=0x7f02001d;
	public static final int btn_evaluate=0x7f02001e;
	public static final int btn_lqmfb=0x7f02001f;
	public static final int btn_message=0x7f020020;
	public static final int btn_no_click=0x7f020021;
	public static final int btn_nouse_coupon=0x7f020022;
	public static final int btn_option_highlight=0x7f020023;
	public static final int btn_option_normal=0x7f020024;
	public static final int btn_rand_code=0x7f020025;
	public static final int btn_setting=0x7f020026;
	public static final int btn_unchoose2=0x7f020027;
	public static final int btn_wardrobe=0x7f020028;
	public static final int buy_mfb1=0x7f020029;
	public static final int buy_mfb2=0x7f02002a;
	public static final int cb_check=0x7f02002b;
	public static final int cb_check_no=0x7f02002c;
	public static final int cb_selected_ash=0x7f02002d;
	public static final int cb_selected_clothes=0x7f02002e;
	public static final int cha=0x7f02002f;
	/**
	 * Each choose_ name comes as a pair: the plain name at an even entry and its _check or _on
	 * twin at the next odd one, e.g. choose_black 0x30 and choose_black_check 0x31. That adjacency
	 * comes only from name order. Treating the checked id as plain + 1 breaks as soon as a new
	 * name sorts between them.
	 */
	public static final int choose_black=0x7f020030;
	public static final int choose_black_check=0x7f020031;
	public static final int choose_blue=0x7f020032;
	public static final int choose_blue_check=0x7f020033;
	public static final int choose_brown=0x7f020034;
	public static final int choose_brown_check=0x7f020035;
	public static final int choose_center=0x7f020036;
	public static final int choose_center_on=0x7f020037;
	public static final int choose_cream=0x7f020038;
	public static final int choose_cream_check=0x7f020039;
	public static final int choose_gray=0x7f02003a;
	public static final int choose_gray_check=0x7f02003b;
	public static final int choose_green=0x7f02003c;
	public static final int choose_green_check=0x7f02003d;
	public static final int choose_left=0x7f02003e;
	public static final int choose_left_on=0x7f02003f;
	public static final int choose_none=0x7f020040;
	public static final int choose_none_check=0x7f020041;
	public static final int choose_orange=0x7f020042;
	public static final int choose_orange_check=0x7f020043;
	public static final int choose_pink=0x7f020044;
	public static final int choose_pink_check=0x7f020045;
	public static final int choose_purple=0x7f020046;
	public static final int choose_purple_check=0x7f020047;
	public static final int choose_red=0x7f020048;
	public static final int choose_red_check=0x7f020049;
	public static final int choose_right=0x7f02004a;
	public static final int choose_right_on=0x7f02004b;
	public static final int choose_white=0x7f02004c;
	public static final int choose_white_check=0x7f02004d;
	public static final int choose_yellow=0x7f02004e;
	public static final int choose_yellow_check=0x7f02004f;
	public static final int color_blue=0x7f020050;
	public static final int color_green=0x7f020051;
	public static final int color_red=0x7f020052;
	public static final int date_bg01=0x7f020053;
	public static final int dialog_bg_down=0x7f020054;
	public static final int dialog_bg_up=0x7f020055;
	public static final int ed_bg=0x7f020056;
	public static final int et_bg=0x7f020057;
	public static final int evaluate_photo=0x7f020058;
	public static final int excalmatory_mark=0x7f020059;
	public static final int feedback=0x7f02005a;
	public static final int fenlei1=0x7f02005b;
	public static final int fenlei1_hot=0x7f02005c;
	public static final int fenlei2=0x7f02005d;
	public static final int fenlei2_hot=0x7f02005e;
	public static final int figure_a=0x7f02005f;
	public static final int figure_h=0x7f020060;
	public static final int figure_o=0x7f020061;
	public static final int figure_x=0x7f020062;
	public static final int figure_y=0x7f020063;
	public static final int finish_bg=0x7f020064;
	public static final int five=0x7f020065;
	public static final int four=0x7f020066;
	public static final int fx=0x7f020067;
	public static final int fzxq_mkc=0x7f020068;
	public static final int garment_test=0x7f020069;
	public static final int gb=0x7f02006a;
	public static final int guanggao=0x7f02006b;
	public static final int halving_line=0x7f02006c;
	public static final int head_bg=0x7f02006d;
	public static final int head_bg_special=0x7f02006e;
	public static final int ic_big2small=0x7f02006f;
	/**
	 * ic_current and ic_current_hot, like the other _hot names, are separate drawables with their
	 * own ids. Nothing in these constants ties one to the other.
	 */
	public static final int ic_current=0x7f020070;
	public static final int ic_current_hot=0x7f020071;
	public static final int ic_fenlei=0x7f020072;
	public static final int ic_launcher=0x7f020073;
	public static final int ic_small2big=0x7f020074;
	public static final int icon017=0x7f020075;
	public static final int icon_about=0x7f020076;
	public static final int icon_add=0x7f020077;
	public static final int icon_add2=0x7f020078;
	public static final int icon_all=0x7f020079;
	public static final int icon_arraw=0x7f02007a;
	public static final int icon_arraw2=0x7f02007b;
	public static final int icon_arraw_up=0x7f02007c;
	public static final int icon_arraw_up2=0x7f02007d;
	public static final int icon_back_top=0x7f02007e;
	public static final int icon_brown_dot=0x7f02007f;
	public static final int icon_clgc=0x7f020080;
	public static final int icon_clgc_hot=0x7f020081;
	public static final int icon_delete=0x7f020082;
	public static final int icon_go=0x7f020083;
	public static final int icon_heart=0x7f020084;
	public static final int icon_like=0x7f020085;
	public static final int icon_ling=0x7f020086;
	public static final int icon_login_qq=0x7f020087;
	public static final int icon_login_weibo=0x7f020088;
	public static final int icon_login_weixin=0x7f020089;
	public static final int icon_magic=0x7f02008a;
	public static final int icon_magicbag=0x7f02008b;
	public static final int icon_me=0x7f02008c;
	public static final int icon_me_hot=0x7f02008d;
	public static final int icon_mfb=0x7f02008e;
	public static final int icon_mfb_hot=0x7f02008f;
	public static final int icon_mfyc=0x7f020090;
	public static final int icon_mfyc_hot=0x7f020091;
	public static final int icon_more2=0x7f020092;
	public static final int icon_newest=0x7f020093;
	public static final int icon_next=0x7f020094;
	public static final int icon_option_on=0x7f020095;
	public static final int icon_password=0x7f020096;
	public static final int icon_phone=0x7f020097;
	public static final int icon_refresh=0x7f020098;
	public static final int icon_search=0x7f020099;
	public static final int icon_style=0x7f02009a;
	public static final int icon_top_heart=0x7f02009b;
	public static final int icon_top_heart_hot=0x7f02009c;
	public static final int icon_trash=0x7f02009d;
	public static final int icon_unread=0x7f02009e;
	public static final int icon_up=0x7f02009f;
	public static final int icon_vernier=0x7f0200a0;
	public static final int icon_vernier_yellow=0x7f0200a1;
	public static final int img_arror1=0x7f0200a2;
	public static final int img_arror2=0x7f0200a3;
	public static final int img_arror3=0x7f0200a4;
	public static final int img_arror4=0x7f0200a5;
	public static final int img_arror5=0x7f0200a6;
	public static final int img_arror6=0x7f0200a7;
	public static final int img_arrow=0x7f0200a8;
	public static final int img_banner1=0x7f0200a9;
	public static final int img_defau_water=0x7f0200aa;
	public static final int img_defau_water_checkbg=0x7f0200ab;
	public static final int img_defau_water_checkbg_hot=0x7f0200ac;
	public static final int img_default_photo=0x7f0200ad;
	public static final int img_init_first=0x7f0200ae;
	public static final int img_mms=0x7f0200af;
	public static final int img_new4=0x7f0200b0;
	public static final int invitation_code_photo=0x7f0200b1;
	public static final int jia=0x7f0200b2;
	public static final int jt=0x7f0200b3;
	public static final int jta=0x7f0200b4;
	public static final int jtb=0x7f0200b5;
	public static final int jtc=0x7f0200b6;
	public static final int kr=0x7f0200b7;
	public static final int line1=0x7f0200b8;
	public static final int line2=0x7f0200b9;
	public static final int line3=0x7f0200ba;
	public static final int linkman_bg=0x7f0200bb;
	public static final int ll_bg1=0x7f0200bc;
	public static final int ll_bg_line=0x7f0200bd;
	public static final int ll_bg_line_no=0x7f0200be;
	public static final int ll_bg_line_no2=0x7f0200bf;
	public static final int loading=0x7f0200c0;
	public static final int loading84=0x7f0200c1;
	public static final int loading_hot=0x7f0200c2;
	public static final int loading_search=0x7f0200c3;
	public static final int logo337=0x7f0200c4;
	public static final int logo600=0x7f0200c5;
	public static final int logo_magic_log=0x7f0200c6;
	public static final int logo_show=0x7f0200c7;
	public static final int magic_packet_photo00=0x7f0200c8;
	public static final int magic_packet_smil=0x7f0200c9;
	public static final int magic_point_icon=0x7f0200ca;
	public static final int mana_rules1=0x7f0200cb;
	public static final int mana_rules2=0x7f0200cc;
	public static final int mfb_qs=0x7f0200cd;
	public static final int mfb_tb_bj=0x7f0200ce;
	public static final int mfb_tb_jm=0x7f0200cf;
	public static final int mfb_tb_onetow=0x7f0200d0;
	public static final int model_bg=0x7f0200d1;
	public static final int my_wallet_logo=0x7f0200d2;
	public static final int nopraise_bg=0x7f0200d3;
	/**
	 * one, two, four, five and six are separate drawables placed by name order (five 0x65, four
	 * 0x66, one 0xd4, six 0x13b, two 0x15d). Their ids do not follow the numbers in their names.
	 */
	public static final int one=0x7f0200d4;
	public static final int peis=0x7f0200d5;
	public static final int phone_bg=0x7f0200d6;
	public static final int picture03=0x7f0200d7;
	public static final int picture13=0x7f0200d8;
	public static final int point=0x7f0200d9;
	public static final int pointb=0x7f0200da;
	public static final int praise_bg=0x7f0200db;
	public static final int progress_bar=0x7f0200dc;
	public static final int progress_bar_on=0x7f0200dd;
	public static final int progress_bar_red_on=0x7f0200de;
	public static final int progress_bar_yellow_on=0x7f0200df;
	public static final int province_city_bg=0x7f0200e0;
	public static final int pyq=0x7f0200e1;
	public static final int qq=0x7f0200e2;
	public static final int quan=0x7f0200e3;
	public static final int quana=0x7f0200e4;
	public static final int quanb=0x7f0200e5;
	public static final int quanno=0x7f0200e6;
	public static final int quanno_dian=0x7f0200e7;
	public static final int quanok=0x7f0200e8;
	public static final int quanok_dian=0x7f0200e9;
	public static final int rb_bg=0x7f0200ea;
	public static final int rb_bg_hot=0x7f0200eb;
	public static final int rb_size=0x7f0200ec;
	public static final int rb_size_hot=0x7f0200ed;
	public static final int record_record=0x7f0200ee;
	public static final int sele_clgc=0x7f0200ef;
	public static final int sele_me=0x7f0200f0;
	public static final int sele_mfb=0x7f0200f1;
	public static final int sele_mfyc=0x7f0200f2;
	public static final int select_left_on=0x7f0200f3;
	public static final int select_right=0x7f0200f4;
	public static final int selector_cb_del=0x7f0200f5;
	public static final int selector_cb_inout=0x7f0200f6;
	public static final int selector_cb_inout_old=0x7f0200f7;
	public static final int selector_cb_jt=0x7f0200f8;
	public static final int selector_cb_wallet=0x7f0200f9;
	/**
	 * The selector_checkbox_ colour names match the choose_ colours above, but they sit at 0x0fa
	 * through 0x10a with buymfb, small_big, trash and trash_bg interleaved. Their offsets from the
	 * matching choose_ ids therefore differ per colour, so map between the two sets by name, not
	 * by arithmetic.
	 */
	public static final int selector_checkbox_black=0x7f0200fa;
	public static final int selector_checkbox_blue=0x7f0200fb;
	public static final int selector_checkbox_brown=0x7f0200fc;
	public static final int selector_checkbox_buymfb=0x7f0200fd;
	public static final int selector_checkbox_cream=0x7f0200fe;
	public static final int selector_checkbox_gray=0x7f0200ff;
	/**
	 * The entry index passes 0xff here and carries into the third hex digit. The low 16 bits allow
	 * up to 65536 entries per type, so the type byte 0x02 is unaffected.
	 */
	public static final int selector_checkbox_green=0x7f020100;
	public static final int selector_checkbox_none=0x7f020101;
	public static final int selector_checkbox_orange=0x7f020102;
	public static final int selector_checkbox_pink=0x7f020103;
	public static final int selector_checkbox_purple=0x7f020104;
	public static final int selector_checkbox_red=0x7f020105;
	public static final int selector_checkbox_small_big=0x7f020106;
	public static final int selector_checkbox_trash=0x7f020107;
	public static final int selector_checkbox_trash_bg=0x7f020108;
	public static final int selector_checkbox_white=0x7f020109;
	public static final int selector_checkbox_yellow=0x7f02010a;
	public static final int selector_checkbox_yuan=0x7f02010b;
	public static final int selector_detail_rb=0x7f02010c;
	public static final int selector_item_bg=0x7f02010d;
	public static final int selector_item_hlv=0x7f02010e;
	public static final int selector_pb_httping=0x7f02010f;
	public static final int selector_radiobutton_3fenlei1=0x7f020110;
	public static final int selector_radiobutton_3fenlei2=0x7f020111;
	public static final int selector_radiobutton_bg=0x7f020112;
	public static final int selector_radiobutton_choice=0x7f020113;
	public static final int selector_radiobutton_clgc=0x7f020114;
	public static final int selector_radiobutton_myyc_botton=0x7f020115;
	public static final int selector_radiobutton_myyc_left=0x7f020116;
	public static final int selector_radiobutton_myyc_top=0x7f020117;
	public static final int selector_radiobutton_size=0x7f020118;
	public static final int selector_rb3_center=0x7f020119;
	public static final int selector_rb3_left=0x7f02011a;
	public static final int selector_rb3_right=0x7f02011b;
	public static final int selector_rb_qsszxz=0x7f02011c;
	public static final int selector_seekbar_bg=0x7f02011d;
	public static final int selector_seekbar_bg_red=0x7f02011e;
	public static final int selector_seekbar_bg_yellow=0x7f02011f;
	public static final int setting_icon01=0x7f020120;
	public static final int setting_icon02=0x7f020121;
	public static final int setting_icon03=0x7f020122;
	public static final int setting_icon04=0x7f020123;
	public static final int setting_icon05=0x7f020124;
	public static final int setting_icon06=0x7f020125;
	public static final int setting_icon07=0x7f020126;
	public static final int shadow_img=0x7f020127;
	public static final int shadow_left=0x7f020128;
	public static final int shape_bai_yuanjiao=0x7f020129;
	public static final int shape_round=0x7f02012a;
	public static final int share_cursor=0x7f02012b;
	public static final int share_guide_bg_01=0x7f02012c;
	public static final int share_guide_bg_02=0x7f02012d;
	public static final int share_guide_bg_03=0x7f02012e;
	public static final int share_guide_bg_04=0x7f02012f;
	public static final int share_guide_bg_05=0x7f020130;
	public static final int share_guide_bg_06=0x7f020131;
	public static final int share_normal_bg_01=0x7f020132;
	public static final int share_yuanjiao_gold=0x7f020133;
	public static final int share_yuanjiao_gold2=0x7f020134;
	public static final int share_yuanjiao_gold3=0x7f020135;
	public static final int share_yuanjiao_white01=0x7f020136;
	public static final int share_yuanjiao_white02=0x7f020137;
	public static final int share_yuanjiao_white03=0x7f020138;
	public static final int share_yuanjiao_white04=0x7f020139;
	public static final int share_zhijiao_glod=0x7f02013a;
	public static final int six=0x7f02013b;
	public static final int suo=0x7f02013c;
	public static final int sy_cgy_tb=0x7f02013d;
	public static final int sy_dzy_tb=0x7f02013e;
	public static final int sy_fzy_tb=0x7f02013f;
	public static final int sy_js_tb=0x7f020140;
	public static final int sy_qyy_ht=0x7f020141;
	public static final int sy_qyy_tb=0x7f020142;
	public static final int sy_waikuang_dzy=0x7f020143;
	public static final int sy_waikuang_fzy=0x7f020144;
	public static final int sy_waikuang_xxy=0x7f020145;
	public static final int sy_xxy_tb=0x7f020146;
	public static final int sy_ydy_jztb=0x7f020147;
	public static final int sys_message_photo=0x7f020148;
	public static final int syyd_one=0x7f020149;
	public static final int syyd_tow_l=0x7f02014a;
	public static final int syyd_tow_x=0x7f02014b;
	/**
	 * Zero padding keeps test_photo01 through test_photo16 in numeric order, so they take 0x14c
	 * through 0x15b in sequence. test_photoN is 0x14b + N, e.g. test_photo10 = 0x14b + 10 = 0x155.
	 * That holds only while no other drawable name sorts among them.
	 */
	public static final int test_photo01=0x7f02014c;
	public static final int test_photo02=0x7f02014d;
	public static final int test_photo03=0x7f02014e;
	public static final int test_photo04=0x7f02014f;
	public static final int test_photo05=0x7f020150;
	public static final int test_photo06=0x7f020151;
	public static final int test_photo07=0x7f020152;
	public static final int test_photo08=0x7f020153;
	public static final int test_photo09=0x7f020154;
	public static final int test_photo10=0x7f020155;
	public static final int test_photo11=0x7f020156;
	public static final int test_photo12=0x7f020157;
	public static final int test_photo13=0x7f020158;
	public static final int test_photo14=0x7f020159;
	public static final int test_photo15=0x7f02015a;
	public static final int test_photo16=0x7f02015b;
	public static final int tree=0x7f02015c;
	public static final int two=0x7f02015d;
	public static final int up_classify=0x7f02015e;
	public static final int vertical_bar_brown=0x7f02015f;
	public static final int viewpager_dian=0x7f020160;
	public static final int viewpager_dian_hot=0x7f020161;
	public static final int vip_grow_up=0x7f020162;
	public static final int wardrobe_clothes_left=0x7f020163;
	public static final int wardrobe_clothes_left_hot=0x7f020164;
	public static final int wardrobe_clothes_right_bottom=0x7f020165;
	public static final int wardrobe_clothes_right_bottom_hot=0x7f020166;
	public static final int wardrobe_clothes_right_top=0x7f020167;
	public static final int wardrobe_clothes_right_top_hot=0x7f020168;
	public static final int weibo=0x7f020169;
	public static final int weixin=0x7f02016a;
	public static final int weixin_bg=0x7f02016b;
	public static final int wenhao=0x7f02016c;
	public static final int wheel_bg=0x7f02016d;
	public static final int wheel_val=0x7f02016e;
	public static final int wheel_val_cm=0x7f02016f;
	public static final int wheel_val_kg=0x7f020170;
	public static final int xuan=0x7f020171;
	public static final int yc_del_check=0x7f020172;
	public static final int yc_del_uncheck=0x7f020173;
	public static final int yc_point=0x7f020174;
	public static final int ydy_btn_break=0x7f020175;
	public static final int ydy_houtui=0x7f020176;
	public static final int ydy_lb_one=0x7f020177;
	public static final int ydy_lb_three=0x7f020178;
	public static final int ydy_lb_two=0x7f020179;
	public static final int z_rb_bg=0x7f02017a;
	public static final int z_rb_bg_hot=0x7f02017b;
	public static final int zc_waikuang=0x7f02017c;
	public static final int zh_shanchu=0x7f02017d;
	public static final int zh_waikuang=0x7f02017e;
	/**
	 * zhifubao_bg is entry 0x17f = 383, the last drawable in name order.
	 */
	public static final int zhifubao_bg=0x7f02017f;
}
