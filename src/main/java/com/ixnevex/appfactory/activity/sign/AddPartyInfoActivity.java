/*
 * Collects party member details in a form, checks them, and submits them with the logged-in user's
 * id, token and mobile number through PartyInfoInvoker. onCreate binds the views and click
 * listeners first, then creates the invoker with an AddPartyInfoCallBack that reports the server's
 * answer. Tapping the join-time row opens a date picker that fills a year-month string. Tapping
 * submit validates the fields and sends the request, and a successful reply closes the screen.
 */
package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.view.DatePickerDialog;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.utils.PartyInfoInvoker;

import java.util.Calendar;

public class AddPartyInfoActivity extends BaseBackActivity4NoDetail implements View.OnClickListener{

	/**
	 * partyNumb is the only text field that is not validated; it is sent as entered, even when
	 * empty.
	 */
	private EditText partyName,partyID,partyDepart,partyNumb;
	private TextView partyJoinTime;
	private View partyJoinLayout;
	private Button sumbit;
	
	private PartyInfoInvoker partyDataInvoker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
		initNetWorkTools();
	}
	
	private void initView(){
		setTitle(R.string.party_data);
		
		partyName = (EditText)Utility.findViewById(mRootView, R.id.party_name);
		partyID = (EditText)Utility.findViewById(mRootView, R.id.party_id);
		partyDepart = (EditText)Utility.findViewById(mRootView, R.id.party_depart);
		partyNumb = (EditText)Utility.findViewById(mRootView, R.id.party_numb);
		partyJoinTime = (TextView)Utility.findViewById(mRootView, R.id.party_joinTime);
		sumbit = (Button)Utility.findViewById(mRootView, R.id.partyBtn);
		
		partyJoinLayout = Utility.findViewById(mRootView, R.id.party_joinTimeLayout);
		partyJoinLayout.setOnClickListener(this);
		sumbit.setOnClickListener(this);
	}
	
	private void initNetWorkTools(){
		AddPartyInfoCallBack addPartyInfoCallBack = new AddPartyInfoCallBack();
		partyDataInvoker = new PartyInfoInvoker(addPartyInfoCallBack);
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so only one toast appears.
	 * Example: with an empty name and a malformed ID, only the name message shows. The ID format
	 * is checked only after every required field is non-empty.
	 */
	private void getInputText(){
		String name = partyName.getText().toString().trim();
		String id = partyID.getText().toString().trim();
		String depart = partyDepart.getText().toString().trim();
		String numb = partyNumb.getText().toString().trim();
		String joinTime = partyJoinTime.getText().toString().trim();
		
		if(TextUtils.isEmpty(name)){
			Toast.makeText(AddPartyInfoActivity.this, "姓名不能为空!", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(id)){
			Toast.makeText(AddPartyInfoActivity.this, "身份证号不能为空!", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(depart)){
			Toast.makeText(AddPartyInfoActivity.this, "党支部不能为空!", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(joinTime)){
			Toast.makeText(AddPartyInfoActivity.this, "入党时间不能为空!", Toast.LENGTH_SHORT).show();
		}else if(!Utility.isPersonID(id)){
			Toast.makeText(AddPartyInfoActivity.this, "身份证号格式错误!", Toast.LENGTH_SHORT).show();
		}else{
			// The phone number comes from the stored UserInfo, not from the form, and platform
			// comes from a string resource.
			String platform =getResources().getString(R.string.platform_appfactory);
			UserInfo userInfo = UserInfo.getUserInfo(this);
			String phone = userInfo.getMobile();
			partyDataInvoker.addPartyInfo(userInfo.getUserid(), userInfo.getToken(), 
					name, phone, id, depart, joinTime, numb, platform);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.partyBtn){
			getInputText();
			
		}else if(v.getId() == R.id.party_joinTimeLayout){
			// The picker opens on the current date.
			Calendar c = Calendar.getInstance();	
			DatePickerDialog datePickerDialog;
			datePickerDialog = new DatePickerDialog(this,0,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker startDatePicker,
							int startYear, int startMonthOfYear,
							int startDayOfMonth) {
						// Only year and month are kept; the picker's month is zero-based, so a
						// picked month index of 8 becomes "09".
						String textString = String.format("%d-%02d", startYear,
								startMonthOfYear+1);
						partyJoinTime.setText(textString);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.show();
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_add_party_info;
	}

	@Override
	public void changedTheme(int main_bgcolor, int statusbar_bgcolor) throws Exception {

	}
	
	class AddPartyInfoCallBack implements DataInvokeCallBack<BaseMessageReciver>{

		@Override
		public void success(BaseMessageReciver data) {
			// On success, a toast is shown and the activity finishes; otherwise the server's
			// "message" field from the raw response is shown and the form stays open.
			if(data.state){
				Toast.makeText(AddPartyInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				String errorMsg = data.orginData.optString("message");
				Toast.makeText(AddPartyInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void fault(Object data) {
			Toast.makeText(AddPartyInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
		}
	}
}
