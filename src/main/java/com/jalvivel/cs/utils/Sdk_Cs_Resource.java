/*
 * Maps Java constant names to the string names of Android resources, sorted into nested classes
 * that follow the Android resource types: drawable, color, id, array, string, dimen, layout, style
 * and styleable. Each constant holds a name, not the int id that Android's view and resource APIs
 * take. A caller has to turn the name into an id first, for example with Resources.getIdentifier
 * together with the matching type, before it can find a view, inflate a layout or read a value.
 * Every field is a static final String set from a literal, so nothing here changes at run time and
 * there is no call order to keep.
 */
package com.jalvivel.cs.utils;

/**
 * Every field below is a compile-time constant, so the Java compiler copies its value into each
 * class that reads it. After changing a value, recompile those classes too, or they keep using the
 * old name. The class itself declares nothing but the nested classes.
 */
public final class Sdk_Cs_Resource {

	/**
	 * Names of drawable resources. Resources.getIdentifier returns 0 when no resource has the
	 * given name and type, and it does no near matching. Each value must therefore be spelled
	 * exactly as the drawable is named, or the lookup finds nothing.
	 */
	public static final class drawable {	
		
		public static final String ft_cs_sdk_forward = "ft_cs_sdk_forward";
		public static final String ft_cs_sdk_btn_down = "ft_cs_sdk_btn_down";
		/**
		 * The string, not the field name, is what gets looked up, and here the two differ. The
		 * field reads ft_cs_sdk, while the value names a ft_foundation_sdk resource. Renaming the
		 * field leaves the lookup as it is; editing the value changes which drawable is found.
		 */
		public static final String ft_cs_sdk_button_gray_close = "ft_foundation_sdk_button_gray_close";
	}

	/**
	 * Names of color resources. A name identifies a resource only within its type, so the type
	 * passed with these names at lookup must be color.
	 */
	public static final class color {
		 public static final String ft_cs_sdk_gray = "ft_cs_sdk_gray";
		 public static final String ft_cs_sdk_textgray = "ft_cs_sdk_textgray";
		 public static final String ft_cs_sdk_white = "ft_cs_sdk_white";
		 public static final String ft_cs_sdk_black = "ft_cs_sdk_black";
		 public static final String ft_cs_sdk_question_font_line = "ft_cs_sdk_question_font_line";
	}

	/**
	 * Names of id resources, which identify views once resolved. Many of them look alike, so check
	 * the whole string when adding or reusing one.
	 */
	public static final class id {
		public static final String ft_cs_sdk_number = "ft_cs_sdk_number";
		public static final String ft_cs_sdk_inputquestion = "ft_cs_sdk_inputquestion";
		public static final String ft_cs_sdk_inputservice = "ft_cs_sdk_inputservice";
		/**
		 * Differs from ft_cs_sdk_inputservice on the line above only by the underscore. The two
		 * are separate id names, so using one in place of the other resolves to a different id, or
		 * to none.
		 */
		public static final String ft_cs_sdk_input_service = "ft_cs_sdk_input_service";
		public static final String ft_cs_sdk_inputtitle = "ft_cs_sdk_inputtitle";
		public static final String ft_cs_sdk_selectpettwo = "ft_cs_sdk_selectpettwo";
		public static final String ft_cs_sdk_inputname = "ft_cs_sdk_inputname";
		public static final String ft_cs_sdk_playername = "ft_cs_sdk_playername";
		public static final String ft_cs_sdk_submit_group = "ft_cs_sdk_submit_group";
		public static final String ft_cs_sdk_customer_back = "ft_cs_sdk_customer_back";
		public static final String ft_cs_sdk_selectservice = "ft_cs_sdk_selectservice";
		public static final String ft_cs_sdk_getfile ="ft_cs_sdk_getfile";
		public static final String ft_cs_sdk_change_file = "ft_cs_sdk_change_file";
		public static final String ft_cs_sdk_watch_file = "ft_cs_sdk_watch_file";
		public static final String ft_cs_sdk_idfilechanged = "ft_cs_sdk_idfilechanged";
		public static final String ft_cs_sdk_havesend = "ft_cs_sdk_havesend";
		public static final String ft_cs_sdk_edit_dialog = "ft_cs_sdk_edit_dialog";
		public static final String ft_cs_sdk_dialog_edit = "ft_cs_sdk_dialog_edit";
		public static final String ft_cs_sdk_dialog_addfile = "ft_cs_sdk_dialog_addfile";
		public static final String ft_cs_sdk_dialog_send = "ft_cs_sdk_dialog_send";
		/**
		 * The value mixes upper- and lower-case letters. It is matched exactly as written, so
		 * changing the case of any letter gives a different name.
		 */
		public static final String ft_cs_sdk_submit_questionNullId = "ft_cs_sdk_submit_questionNullId";
		public static final String ft_cs_sdk_changetype = "ft_cs_sdk_changetype";
		public static final String ft_cs_sdk_questions_put_down ="ft_cs_sdk_questions_put_down";
		public static final String ft_cs_sdk_none ="ft_cs_sdk_none";
		public static final String ft_cs_sdk_attachment_image ="ft_cs_sdk_attachment_image";
		public static final String ft_cs_sdk_attachment_clear ="ft_cs_sdk_attachment_clear";
		public static final String ft_cs_sdk_attachment_hint_layout ="ft_cs_sdk_attachment_hint_layout";
		public static final String ft_cs_sdk_attachment_hint_text ="ft_cs_sdk_attachment_hint_text";
		/**
		 * Unlike most ids here, these two values lack the ft_cs_sdk prefix. They are matched as
		 * written, so a resource renamed to carry the prefix would no longer be found through
		 * them.
		 */
		public static final String id_question_footer_text = "id_question_footer_text";
		public static final String id_question_footer_text_mail = "id_question_footer_text_mail";
		public static final String ft_cs_sdk_common_question_list_view = "ft_cs_sdk_common_question_list_view";
		public static final String ft_cs_sdk_common_question_is_null_id = "ft_cs_sdk_common_question_is_null_id";
		public static final String ft_cs_sdk_my_question_is_null_id = "ft_cs_sdk_my_question_is_null_id";
		public static final String ft_cs_sdk_id_about_question_content_view_pager = "ft_cs_sdk_id_about_question_content_view_pager";
		public static final String ft_cs_sdk_common_text_title = "ft_cs_sdk_common_text_title";
		public static final String ft_cs_sdk_common_text_answer = "ft_cs_sdk_common_text_answer";
		public static final String ft_cs_sdk_id_common_question_text_view = "ft_cs_sdk_id_common_question_text_view";
		public static final String ft_cs_sdk_id_common_question_line = "ft_cs_sdk_id_common_question_line";
		public static final String ft_cs_sdk_question_role_name_total = "ft_cs_sdk_question_role_name_total";
		public static final String ft_cs_sdk_id_common_question_list_view_linear_layout = "ft_cs_sdk_id_common_question_list_view_linear_layout";
		public static final String ft_cs_sdk_id_about_question_content_linear_layout = "ft_cs_sdk_id_about_question_content_linear_layout";
		public static final String ft_cs_sdk_id_questions_title_layout = "ft_cs_sdk_id_questions_title_layout";
		public static final String ft_cs_sdk_id_close_customer_center_image_view = "ft_cs_sdk_id_close_customer_center_image_view";
		public static final String ft_cs_sdk_float_account_manager_backLlId = "ft_cs_sdk_float_account_manager_backLlId";
		public static final String ft_cs_sdk_float_account_manager_titleTextViewId = "ft_cs_sdk_float_account_manager_titleTextViewId";
		public static final String ft_cs_sdk_id_send_question_text_view = "ft_cs_sdk_id_send_question_text_view";
		public static final String ft_cs_sdk_id_send_question_line = "ft_cs_sdk_id_send_question_line";
		public static final String ft_cs_sdk_id_my_question_list_view = "ft_cs_sdk_id_my_question_list_view";
		public static final String ft_cs_sdk_id_my_question_line = "ft_cs_sdk_id_my_question_line";
		public static final String ft_cs_sdk_id_my_question_text_view = "ft_cs_sdk_id_my_question_text_view";
		public static final String ft_cs_sdk_id_my_question_title_text_view = "ft_cs_sdk_id_my_question_title_text_view";
		public static final String ft_cs_sdk_id_my_question_server_flag = "ft_cs_sdk_id_my_question_server_flag";
		public static final String ft_cs_sdk_id_my_question_created_time_text_view = "ft_cs_sdk_id_my_question_created_time_text_view";
		public static final String ft_cs_sdk_question_type_total = "ft_cs_sdk_question_type_total";
		public static final String ft_cs_sdk_question_number_total = "ft_cs_sdk_question_number_total";
		public static final String ft_cs_sdk_question_service_total = "ft_cs_sdk_question_service_total";
		public static final String ft_cs_sdk_respond = "ft_cs_sdk_respond";
		public static final String ft_cs_sdk_respond_time = "ft_cs_sdk_respond_time";
		public static final String ft_cs_sdk_question_title = "ft_cs_sdk_question_title";
		public static final String ft_cs_sdk_question_create_time = "ft_cs_sdk_question_create_time";
		public static final String ft_cs_sdk_question_content = "ft_cs_sdk_question_content";
		public static final String ft_cs_sdk_customerCenterTextViewId = "ft_cs_sdk_customerCenterTextViewId";
		public static final String ft_cs_sdk_customerCenter_closeLlId = "ft_cs_sdk_customerCenter_closeLlId";
		public static final String ft_cs_sdk_listView_LlId = "ft_cs_sdk_listView_LlId";
		public static final String ft_cs_sdk_myquestion_evaluatedTvId = "ft_cs_sdk_myquestion_evaluatedTvId";
		public static final String ft_cs_sdk_myquestion_evaluateBtnId = "ft_cs_sdk_myquestion_evaluateBtnId";
		public static final String ft_cs_sdk_myquestion_stateTvId = "ft_cs_sdk_myquestion_stateTvId";
		public static final String ft_cs_sdk_closeCustomerCenterBtnId = "ft_cs_sdk_closeCustomerCenterBtnId";
		/**
		 * The field name drops the ft_cs_sdk prefix that its value keeps. The same value appears
		 * again in layout below. Because a resource name is unique only within its type, one id
		 * and one layout may share it without clashing.
		 */
		public static final String activity_customer_gf_root = "ft_cs_sdk_activity_customer_gf_root";
		public static final String ft_cs_sdk_image_viewer_id = "ft_cs_sdk_image_viewer_id";
		public static final String ft_cs_sdk_image_viewer_failed_hint_id = "ft_cs_sdk_image_viewer_failed_hint_id";
		public static final String ft_cs_sdk_question_dialog_list = "ft_cs_sdk_question_dialog_list";
		public static final String ft_cs_sdk_finish = "ft_cs_sdk_finish";
		public static final String ft_cs_sdk_question_dialog_linner = "ft_cs_sdk_question_dialog_linner";
		public static final String ft_cs_sdk_question_detail = "ft_cs_sdk_question_detail";
		public static final String ft_cs_sdk_questiondetails = "ft_cs_sdk_questiondetails";
	}

	/**
	 * Names of array resources. The type passed at lookup must be array, since the same text under
	 * another type names a different resource or none.
	 */
	public static final class array {
		public static final String ft_cs_sdk_question_type = "ft_cs_sdk_question_type";
		/**
		 * The subtype names run from 1 to 9 with no gap. There is no entry for 0 or for 10, so any
		 * name built from a number outside 1 to 9 has no constant here.
		 */
		public static final String ft_cs_sdk_question_1_subType="ft_cs_sdk_question_1_subType";
		public static final String ft_cs_sdk_question_2_subType = "ft_cs_sdk_question_2_subType";
		public static final String ft_cs_sdk_question_3_subType = "ft_cs_sdk_question_3_subType";
		public static final String ft_cs_sdk_question_4_subType = "ft_cs_sdk_question_4_subType";
		public static final String ft_cs_sdk_question_5_subType = "ft_cs_sdk_question_5_subType";
		public static final String ft_cs_sdk_question_6_subType = "ft_cs_sdk_question_6_subType";
		public static final String ft_cs_sdk_question_7_subType = "ft_cs_sdk_question_7_subType";
		public static final String ft_cs_sdk_question_8_subType = "ft_cs_sdk_question_8_subType";
		public static final String ft_cs_sdk_question_9_subType = "ft_cs_sdk_question_9_subType";
		/**
		 * Stands apart from the question arrays. Its value follows the same ft_cs_sdk prefix, so
		 * the prefix alone does not tell the groups apart.
		 */
		public static final String ft_cs_sdk_evaluate_type="ft_cs_sdk_evaluate_type";
	}

	/**
	 * Names of string resources. The type given at lookup decides which resource a name means, so
	 * the type must be string even where the same text names a resource of another type.
	 */
	public static final class string {
		public static final String  ft_cs_sdk_havenotsendfile = "ft_cs_sdk_havenotsendfile";
		public static final String  ft_cs_sdk_havesendfile = "ft_cs_sdk_havesendfile";
	    public static final String  ft_cs_sdk_inputquestiontitle= "ft_cs_sdk_inputquestiontitle";
	    public static final String  ft_cs_sdk_questiontitle= "ft_cs_sdk_questiontitle";
		public static final String  ft_cs_sdk_selectquestiontype ="ft_cs_sdk_selectquestiontype";
		/**
		 * The same text appears in id as ft_cs_sdk_inputservice. This one names a string resource
		 * and the other names an id, and each resolves only under its own type.
		 */
		public static final String  ft_cs_sdk_inputservice = "ft_cs_sdk_inputservice";
	    public static final String  ft_cs_sdk_inputrolename = "ft_cs_sdk_inputrolename";
	    public static final String  ft_cs_sdk_rolename = "ft_cs_sdk_rolename";
	    public static final String  ft_cs_sdk_change = "ft_cs_sdk_change";
	    public static final String  ft_cs_sdk_service ="ft_cs_sdk_service";
	    public static final String  ft_cs_sdk_sendbutton ="ft_cs_sdk_sendbutton";
	    public static final String  ft_cs_sdk_common_question_error ="ft_cs_sdk_common_question_error";
	    public static final String  ft_cs_sdk_open_webview ="ft_cs_sdk_open_webview";
	    public static final String  ft_cs_sdk_myQuestionDealedStr ="ft_cs_sdk_myQuestionDealedStr";
		public static final String  ft_cs_sdk_myQuestionDealingStr ="ft_cs_sdk_myQuestionDealingStr";
		public static final String  ft_cs_sdk_dataSubmitingStr ="ft_cs_sdk_dataSubmitingStr";
		public static final String  ft_cs_sdk_submit_questionIsNullStr ="ft_cs_sdk_submit_questionIsNullStr";
		public static final String  ft_cs_sdk_at_least_ten ="ft_cs_sdk_at_least_ten";
		public static final String  ft_cs_sdk_photo_exception_hint ="ft_cs_sdk_photo_exception_hint";
		public static final String  ft_cs_sdk_pls_add_photo_to_lib ="ft_cs_sdk_pls_add_photo_to_lib";
		public static final String  ft_cs_sdk_customer_Center_mail_hint = "ft_cs_sdk_customer_Center_mail_hint";
		public static final String  ft_cs_sdk_customer_Center_mail = "ft_cs_sdk_customer_Center_mail";
		public static final String  ft_cs_sdk_question_file_invalid_format = "ft_cs_sdk_question_file_invalid_format";
		public static final String ft_cs_sdk_question_send_title_null ="ft_cs_sdk_question_send_title_null";
		public static final String ft_cs_sdk_question_send_content_null ="ft_cs_sdk_question_send_content_null";
		public static final String ft_cs_sdk_question_append_content_null ="ft_cs_sdk_question_append_content_null";
		public static final String ft_cs_sdk_question_send_success ="ft_cs_sdk_question_send_success";
		public static final String ft_cs_sdk_question_image_load_failed ="ft_cs_sdk_question_image_load_failed";
		public static final String ft_cs_sdk_question_image_pick_error ="ft_cs_sdk_question_image_pick_error";
	}

	/**
	 * Names of dimension resources. The fields are not in numeric order (5, 15, 10), so look each
	 * one up by name rather than by position.
	 */
	public static final class dimen {
		public static final String  ft_cs_sdk_margin5 = "ft_cs_sdk_margin5";
		public static final String  ft_cs_sdk_margin15 = "ft_cs_sdk_margin15";
		public static final String  ft_cs_sdk_margin10 = "ft_cs_sdk_margin10";
		public static final String  ft_cs_sdk_font_size14 = "ft_cs_sdk_font_size14";
		/**
		 * The value must match the dimen resource's name character for character, with the
		 * spelling used here, because a lookup by name does no correction.
		 */
		public static final String  ft_cs_sdk_attach_iamge_size="ft_cs_sdk_attach_iamge_size";
	}

	/**
	 * Names of layout resources, each naming a layout that can be inflated once its name is
	 * resolved to an id under the layout type.
	 */
	public static final class layout {
		public static final String ft_cs_sdk_dock_customer_service_center_page = "ft_cs_sdk_dock_customer_service_center_page";
		public static final String ft_cs_sdk_dock_customer_my_questions_page = "ft_cs_sdk_dock_customer_my_questions_page";
		public static final String ft_cs_sdk_dock_customer_my_questions_item = "ft_cs_sdk_dock_customer_my_questions_item";
		public static final String ft_cs_sdk_common_question_page = "ft_cs_sdk_common_question_page";
		public static final String ft_cs_sdk_question_detail_header = "ft_cs_sdk_question_detail_header";
		public static final String ft_cs_sdk_common_questions_item = "ft_cs_sdk_common_questions_item";
		/**
		 * Shares its value with id.activity_customer_gf_root. The two are told apart only by the
		 * type given at lookup, so pass layout when resolving this one, or the id of the same name
		 * is returned instead.
		 */
		public static final String activity_customer_gf_root = "ft_cs_sdk_activity_customer_gf_root";
		public static final String ft_cs_sdk_question_detail_dialog_me = "ft_cs_sdk_question_detail_dialog_me";
		public static final String ft_cs_sdk_question_detail_dialog_you = "ft_cs_sdk_question_detail_dialog_you";
		public static final String ft_cs_sdk_send_question = "ft_cs_sdk_send_question";
		public static final String ft_cs_sdk_send_question_title = "ft_cs_sdk_send_question_title";
		public static final String ft_cs_sdk_send_question_selectservice = "ft_cs_sdk_send_question_selectservice";
		public static final String ft_cs_sdk_send_question_playername = "ft_cs_sdk_send_question_playername";
		public static final String ft_cs_sdk_send_question_detailtext = "ft_cs_sdk_send_question_detailtext";
		public static final String ft_cs_sdk_image_viewer_page = "ft_cs_sdk_image_viewer_page";
		public static final String ft_cs_sdk_question_detail_content = "ft_cs_sdk_question_detail_content";
	}

	/**
	 * Left empty, with no style names defined. Any reference to a member of this class would not
	 * compile until a field is added.
	 */
	public static final class style {
	}

	/**
	 * Left empty like style above, so no styleable name can be referenced through it until a field
	 * is added.
	 */
	public static final class styleable {
	}
}
