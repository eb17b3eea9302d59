package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 填写推荐信邮寄地址: receiver, phone, province and city (SelectProvinceAC / SelectCityAC, results 171
 * and 172) and the street address; then on to RecommendationPayMethodAC.
 */
public class WriteRecommendationAddressAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar headBar;
	private EditText receiverEdit, phoneEdit, addressEdit;
	private TextView provinceText, cityText, nextText;
	private String province, city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_write_recommendation_address);
		headBar = TitleBar.create(findViewById(R.id.ac_wra_head), R.string.recommendation_title, true, R.drawable.ic_head_back, false, 0, false, 0);
		receiverEdit = (EditText) findViewById(R.id.ac_wra_receiver_et);
		phoneEdit = (EditText) findViewById(R.id.ac_wra_phone_et);
		addressEdit = (EditText) findViewById(R.id.ac_wra_address_et);
		provinceText = (TextView) findViewById(R.id.ac_wra_province_tv);
		cityText = (TextView) findViewById(R.id.ac_wra_city_tv);
		nextText = (TextView) findViewById(R.id.ac_wra_next_tv);
		headBar.setLeftIconListener(new WriteRecommendationAddressCloseListener(this));
		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		nextText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_wra_province_tv:
			startActivityForResult(new Intent(this, SelectProvinceAC.class), 171);
			break;
		case R.id.ac_wra_city_tv:
			if (province == null) {
				Toast.makeText(this, R.string.select_province, Toast.LENGTH_SHORT).show();
			} else {
				startActivityForResult(new Intent(this, SelectCityAC.class).putExtra("province", province), 172);
			}
			break;
		case R.id.ac_wra_next_tv:
			String receiver = receiverEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			String address = addressEdit.getText().toString().trim();
			if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(phone) || city == null || TextUtils.isEmpty(address)) {
				Toast.makeText(this, R.string.please_write_full_address, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(this, RecommendationPayMethodAC.class);
			intent.putExtra("receiver", receiver);
			intent.putExtra("phone", phone);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			intent.putExtra("address", address);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 171) {
			province = data.getStringExtra("province");
			provinceText.setText(province);
			city = null;
			cityText.setText("");
		} else if (resultCode == 172) {
			city = data.getStringExtra("city");
			cityText.setText(city);
		}
	}
}
