/*
 * Shows a member's addresses as a horizontal header strip, with the details of the centred entry
 * listed below it, and swaps in a vertical form to add or edit an address. AddressPImpl is created
 * once the view exists and answers through the AddressesVOperations callbacks; those callbacks
 * store the lists and build the views. The top bar's right icon switches between modes through
 * handleAddressActions and starts the save calls. While a form is open, its text watchers and the
 * shared NextGenPicker write straight into the address field, and the tick button hands that field
 * to the presenter. The parent ProfileAbstractFragment supplies the managers, the member and the
 * picker container in onCreate.
 */
package com.normevo.kenwood.fragments.user.profile.address;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.kenwood.R;
import com.normevo.kenwood.adapters.AddressHolder;
import com.normevo.kenwood.coredata.MemberDetails;
import com.normevo.kenwood.customviews.AnyButtonView;
import com.normevo.kenwood.customviews.CustomTopBar;
import com.normevo.kenwood.customviews.SlowRecyclerView;
import com.normevo.kenwood.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.kenwood.customviews.nextgenpicker.NextGenPicker;
import com.normevo.kenwood.dao.lookup.Country;
import com.normevo.kenwood.dao.lookup.LookUpManager;
import com.normevo.kenwood.dao.lookup.State;
import com.normevo.kenwood.dao.member.MemberManager;
import com.normevo.kenwood.fragments.abstracts.BaseFragment;
import com.normevo.kenwood.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.kenwood.model.MemberProfileProperties;
import com.normevo.kenwood.model.member.Address;
import com.normevo.kenwood.model.member.AddressDetailProperties;
import com.normevo.kenwood.model.member.AddressType;
import com.normevo.kenwood.utils.CenterLockListener;
import com.normevo.kenwood.utils.Utilities;
import com.normevo.kenwood.viewbinders.recyclerviews.CustomLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Serves as the view for AddressPImpl and as the picker's callback target. The picker fields of
 * each form get their own anonymous click listeners, while the class's own onClick has an empty
 * body.
 */
public class AddressesFragment extends BaseFragment implements AddressesVOperations, View.OnClickListener, View.OnTouchListener, CallbackNextGenPicker {
    /**
     * Modes held in selectedAddressMode; setCustomTopBar picks the right-hand icon and its action
     * from this value. ADD_ADDRESS shares the value 1 with PICKER_ADDRESS_TYPES, but modes and
     * picker ids are only compared within their own set.
     */
    public static final int ADD_ADDRESS = 1;
    public static final int EDIT_ADDRESS = 2;

    public static final int VIEW_ADDRESS = 3;
    /**
     * Picker ids passed to NextGenPicker.setType and handed back in its callbacks.
     * onClickListener, onValueChangedListener, onShowPicker and onHidePicker switch on them, and
     * an unknown id is ignored.
     */
    public static final int PICKER_ADDRESS_TYPES = 1;
    public static final int PICKER_COUNTRY = 2;
    public static final int PICKER_STATES = 3;

    /**
     * Delay in milliseconds between showHeaderAddresses installing the header adapter and its
     * posted scroll to selectedPosition.
     */
    private static final long WAIT_TIME = 300L;


    /**
     * Filled by the presenter's load callbacks. addresses and headerAddresses are both read at
     * selectedPosition: the strip shows headerAddresses while the detail panel shows addresses.
     * Both lists therefore have to be in the same order and of equal length.
     */
    private ArrayList<Address> addresses;
    private ArrayList<Country> countries;
    private ArrayList<AddressType> addressTypes;
    private ArrayList<AddressHolder> headerAddresses;

    /**
     * Rebuilt in handleAddresses each time a header list arrives. The scroll listener reads its
     * items to mark the centred one.
     */
    private AddressAdapter addressAdapter = null;

    private LookUpManager lookUpManager;
    private MemberManager memberManager;


    /**
     * Starts as the parent's picker. onViewCreated then replaces it with one bound to this
     * fragment's callbacks and placed in pickerGeneral.
     */
    private NextGenPicker nextGenPicker;
    private LinearLayout pickerGeneral;
    private MemberProfileProperties profileProperties;
    /**
     * Underline drawable loaded in applyFragmentTheme. It is tinted with the divider colour and
     * used as the background of the three picker fields.
     */
    private Drawable drawable;

    /**
     * Created in initPresenters; every load and every save goes through it.
     */
    AddressPImpl presenter;
    private MemberDetails member;
    private CustomLayoutManager recyclerLayoutManager;

    /**
     * Current screen mode. It starts in view mode and is changed by handleAddressActions, the save
     * taps and showAddress.
     */
    public int selectedAddressMode = VIEW_ADDRESS;

    /**
     * Address whose details fill the view panel, set by handleAddressTab. Edit mode starts from
     * this object.
     */
    private Address selectedAddress;
    private State selectedState;
    /**
     * Index of the chosen state within the selected country's state list. A value of 0 also means
     * nothing is chosen yet, so opening the picker at 0 selects the first entry at once.
     */
    private int selectedStateIndex;
    private Country selectedCountry;
    /**
     * Index into countries. handleStateType uses it to find the state list, so it has to be set
     * before a state is picked.
     */
    private int selectedCountryIndex;

    private AddressType selectedAddressType;
    private AddressDetailProperties addressProperties;
    private int selectedAddressTypeIndex;
    private boolean fromRoster;

    private String selectedTypeName;

    /**
     * Working address of the open form. The text watchers and picker handlers write into this
     * object, and the tick button passes it to presenter.addNewAddress. In edit mode it is the
     * same object as selectedAddress, so edits change that address in place before any save.
     */
    private Address address;

    /**
     * Created in onResume and set to null in onPause; it carries the delayed header scroll.
     */
    private Handler handler;


    /**
     * Horizontal strip of address names; its centred item decides which address the panel shows.
     */
    @BindView(R.id.listViewAddress)
    SlowRecyclerView listViewAddress;

    @BindView(R.id.linAddress)
    LinearLayout linAddress;

    /**
     * Holds the label and value rows that addView builds for the selected address.
     */
    @BindView(R.id.linAddressViewGroup)
    LinearLayout linAddressViewGroup;

    @BindView(R.id.linEditAddressViewGroup)
    LinearLayout linEditAddressViewGroup;

    View view;


    /**
     * Root that the add and edit forms are appended to; showAddress removes its child at index 2
     * to close a form.
     */
    @BindView(R.id.linRoot)
    LinearLayout linRoot;

    @BindView(R.id.linEditAddress)
    LinearLayout linEditAddress;

    /**
     * Row containers of the current form. They are looked up again each time a form is built, so
     * they point only at the latest form. applyAddressDetailsProperties and the hide and show
     * callbacks change their visibility; before any form is built they are null, and those calls
     * end in their catch blocks.
     */
    private LinearLayout linAddressLine1;
    private LinearLayout linAddressLine2;
    private LinearLayout linAddressLine3;
    private LinearLayout linTitle;
    private LinearLayout linPhone;
    private LinearLayout linAddressType;
    private LinearLayout linEmail;
    private LinearLayout linFax;
    private LinearLayout linCountry;

    private LinearLayout linCity;
    private LinearLayout linState;
    private LinearLayout linZip;
    private LinearLayout  linCompany;

    /**
     * Tinted arrow icons, assigned only when showEditAddress builds its form.
     */
    public Drawable drawableUpArrow;
    public Drawable drawableDownArrow;



    /**
     * Picker-backed fields of the current form. The picker handlers set their text, and
     * onShowPicker and onHidePicker swap their arrows.
     */
    private TextView edtAddressType;
    private TextView edtCountry;
    private TextView edtState;

    /**
     * Marker view whose horizontal centre sets both the strip's side padding and the centre given
     * to CenterLockListener.
     */
    @BindView(R.id.centerIndicator)
    TextView centerIndicator;


    /**
     * Options menu opened from the overflow icon in view mode. The reference is kept so the menu
     * can be closed on a refresh broadcast, on pause or on a second tap.
     */
    private PopupWindow popUpAddressOptions;

    /**
     * Stays false until the first delayed scroll in showHeaderAddresses runs, so scroll events
     * from the initial layout do not move selectedPosition. Nothing in this class sets it back to
     * false.
     */
    private boolean proceedToUpdateIndex = false;
    /**
     * Position of the address shown in the panel, shared by addresses and headerAddresses. It is
     * reset to 0 when a new list arrives and then follows the centred header while scrolling.
     */
    private int selectedPosition;


    /**
     * Registered for the local refresh action in onResume and removed in onPause. Any matching
     * broadcast only closes the options popup.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            dismissPopUpWindow();
        }
    };


    /**
     * Builds a form from list_item_edit_address inside the given container and fills it from the
     * given address. addNewAddress and showEditAddress differ: they use the vertical layout and
     * append to linRoot. With a holder, the header shows the holder's name and the delete icon is
     * hidden; without one the header itself is hidden. The row fields are reassigned here, so the
     * detail properties apply their visibility rules to this form.
     */
    private void addOrEditAddress(ViewGroup container, Address selectedAddress, final AddressHolder holder) {

        // The list area is hidden while the form is on screen.
        linAddress.setVisibility(View.GONE);
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.list_item_edit_address, null);
        container.addView(convertView);

        ScrollView scrollPersonal = container.findViewById(R.id.scrollPersonal);

        RelativeLayout relativeAddressHeader = container.findViewById(R.id.relativeAddressHeader);
        TextView lblTop = container.findViewById(R.id.lblTop);

        EditText edtAddress1 = container.findViewById(R.id.edtAddress1);
        EditText edtAddress2 = container.findViewById(R.id.edtAddress2);
        EditText edtAddress3 = container.findViewById(R.id.edtAddress3);

        EditText edtTitle = container.findViewById(R.id.edtTitle);
        EditText edtPhoneNo = container.findViewById(R.id.edtPhoneNo);
        TextView edtAddressType = container.findViewById(R.id.edtAddressType);
        EditText edtEmailAddress = container.findViewById(R.id.edtEmailAddress);
        EditText edtFax = container.findViewById(R.id.edtFax);
        TextView edtCountry = container.findViewById(R.id.edtCountry);
        TextView edtState = container.findViewById(R.id.edtState);
        EditText edtCity = container.findViewById(R.id.edtCity);
        EditText edtZipCode = container.findViewById(R.id.edtZipCode);
        EditText edtCompanyName = container.findViewById(R.id.edtCompanyName);
        ImageView imgDeleteAddress = container.findViewById(R.id.imgDeleteAddress);

        TextView txtLbAddress1 = container.findViewById(R.id.txtLbAddress1);
        TextView txtLbAddress2 = container.findViewById(R.id.txtLbAddress2);
        TextView txtLbAddress3 = container.findViewById(R.id.txtLbAddress3);

        TextView txtLblTitle = container.findViewById(R.id.txtLblTitle);
        TextView txtLblPhoneA = container.findViewById(R.id.txtLblPhoneA);
        TextView txtLblAddressTypeA = container.findViewById(R.id.txtLblAddressTypeA);
        TextView txtLblEmailA = container.findViewById(R.id.txtLblEmailA);
        TextView txtLblFaxA = container.findViewById(R.id.txtLblFaxA);
        TextView txtLblCountryA = container.findViewById(R.id.txtLblCountryA);
        TextView txtLblCityA = container.findViewById(R.id.txtLblCityA);
        TextView txtLblStateA = container.findViewById(R.id.txtLblStateA);
        TextView txtLblZipCodeA = container.findViewById(R.id.txtLblZipCodeA);



        linAddressLine1 = container.findViewById(R.id.linAddressLine1);
        linAddressLine2 = container.findViewById(R.id.linAddressLine2);
        linAddressLine3 = container.findViewById(R.id.linAddressLine3);
        linTitle= container.findViewById(R.id.linTitle);
        linPhone= container.findViewById(R.id.linPhone);
        linAddressType = container.findViewById(R.id.linAddressType);
        linEmail= container.findViewById(R.id.linEmail);
        linFax= container.findViewById(R.id.linFax);
        linCountry= container.findViewById(R.id.linCountry);
        linCity= container.findViewById(R.id.linCity);
        linState= container.findViewById(R.id.linState);
        linZip= container.findViewById(R.id.linZip);
        linCompany= container.findViewById(R.id.linCompany);


        edtAddressType.setOnClickListener(this);
        edtCountry.setOnClickListener(this);
        edtState.setOnClickListener(this);
        scrollPersonal.setOnTouchListener(this);
        imgDeleteAddress.setOnClickListener(this);

        // The zip-code label text comes from the settings configuration when one is stored;
        // otherwise the layout's own text stays.
        if(prefHelper.getSettingsConfiguration()!=null){
            txtLblZipCodeA.setText(prefHelper.getSettingsConfiguration().getZipCodeLabel());
        }


        themeManager.applyH2ViewStyle(relativeAddressHeader);

        // Labels and inputs are gathered into one list so that a single call applies the B1 text
        // style to all of them.
        ArrayList<Object> textList = new ArrayList<>();

        textList.add(txtLbAddress1);
        textList.add(txtLbAddress2);
        textList.add(txtLbAddress3);
        textList.add(txtLblTitle);
        textList.add(txtLblPhoneA);
        textList.add(txtLblAddressTypeA);
        textList.add(txtLblEmailA);
        textList.add(txtLblFaxA);
        textList.add(txtLblCountryA);
        textList.add(txtLblCityA);
        textList.add(txtLblStateA);
        textList.add(txtLblZipCodeA);

        textList.add(edtAddress1);
        textList.add(edtAddress2);
        textList.add(edtAddress3);
        textList.add(edtTitle);
        textList.add(edtPhoneNo);
        textList.add(edtAddressType);
        textList.add(edtEmailAddress);
        textList.add(edtFax);
        textList.add(edtCountry);
        textList.add(edtState);
        textList.add(edtCity);
        textList.add(edtZipCode);
        textList.add(edtCompanyName);

        themeManager.applyGroupB1TextStyle(textList);

        themeManager.applyH2TextStyle(lblTop);

        themeManager.applyBackgroundFontColor(edtAddressType);
        themeManager.applyBackgroundFontColor(edtState);
        themeManager.applyBackgroundFontColor(edtCountry);

        themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        // Each picker field gets the underline drawable tinted with the divider colour, so
        // drawable has to be loaded by applyFragmentTheme first.
        edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

        if (holder == null) {
            relativeAddressHeader.setVisibility(View.GONE);
        } else {
            imgDeleteAddress.setVisibility(View.GONE);
            relativeAddressHeader.setVisibility(View.VISIBLE);
            lblTop.setText(holder.getAddressName());
        }


        if (selectedAddress.getAddressId() != null) {
            Integer.parseInt(selectedAddress.getAddressId());
        }

        // Values are copied as they are; a null getter leaves the field showing empty text.
        edtAddress1.setText(selectedAddress.getAddressLine1());
        edtAddress2.setText(selectedAddress.getAddressLine2());
        edtAddress3.setText(selectedAddress.getAddressLine3());
        edtTitle.setText(selectedAddress.getTitle());
        edtPhoneNo.setText(selectedAddress.getPhone());
        edtAddressType.setText(selectedAddress.getAddressTypeName());
        edtEmailAddress.setText(selectedAddress.getEmail());
        edtFax.setText(selectedAddress.getFax());
        edtCountry.setText(selectedAddress.getCountryName());
        edtState.setText(selectedAddress.getStateName());
        edtCompanyName.setText(selectedAddress.getCompanyName());
        edtCity.setText(selectedAddress.getCity());
        edtZipCode.setText(selectedAddress.getPostalCode());
        // Runs after the row fields are reassigned above, so the visibility settings act on this
        // form's rows.
        applyAddressDetailsProperties(addressProperties);

    }


    /**
     * Turns an ordered label-to-value map into rows, inflating one list_item_address_item per key
     * in the map's insertion order. Each row is read back with getChildAt(position), so the
     * container has to be empty at the start; handleAddressTab clears it first. Any exception
     * stops the loop and is logged, and the rows built so far stay. Example: a map with "Address:"
     * then "Phone:" gives two rows, at children 0 and 1.
     */
    private void addView(ViewGroup container, LinkedHashMap<String, String> details) {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int position = 0;
            for (String s : details.keySet()) {

                container.addView(inflater.inflate(R.layout.list_item_address_item, null));
                LinearLayout convertView = (LinearLayout) container.getChildAt(position);
                View view = convertView.findViewById(R.id.viewDivider);
                LinearLayout linLabels = (LinearLayout) convertView.getChildAt(0);

                TextView lbLabel = (TextView) linLabels.getChildAt(0);
                // Each known key gets its own left icon on the label, and any other key gets none.
                // Keys are matched after trimming.
                switch (s.trim()) {
                    case "Address:":

                        Drawable profileAddress = getDrawable(R.drawable.ic_profile_address);
                        themeManager.getColoredDrawable(profileAddress, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(lbLabel, getDrawable(R.drawable.ic_profile_address), null, null, null);
                        break;

                    case "Title:":
                        Drawable profileTitle = getDrawable(R.drawable.ic_profile_title);
                        themeManager.getColoredDrawable(profileTitle, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(lbLabel, getDrawable(R.drawable.ic_profile_title), null, null, null);
                        break;
                    case "Email:":
                        Drawable profileEmailAddress = getDrawable(R.drawable.ic_profile_email_address);
                        themeManager.getColoredDrawable(profileEmailAddress, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(lbLabel, getDrawable(R.drawable.ic_profile_email_address), null, null, null);
                        break;
                    case "Phone:":
                        Drawable profilePhone = getDrawable(R.drawable.ic_profile_phone);
                        themeManager.getColoredDrawable(profilePhone, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(lbLabel, getDrawable(R.drawable.ic_profile_phone), null, null, null);
                        break;

                    case "Fax:":
                        Drawable profileFaxAddress = getDrawable(R.drawable.ic_fax_machine);
                        themeManager.getColoredDrawable(profileFaxAddress, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(lbLabel, getDrawable(R.drawable.ic_fax_machine), null, null, null);
                        break;

                    case "Company:":
                        Drawable profileCompanyAddress = getDrawable(R.drawable.ic_business_center_white_24dp);
                        themeManager.getColoredDrawable(profileCompanyAddress, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(lbLabel, getDrawable(R.drawable.ic_business_center_white_24dp), null, null, null);
                        break;

                }


                // The phone row takes the cell-phone label from the settings configuration when
                // phone is shown, settings exist and that label is set. If settings exist but the
                // label is null, the label keeps its layout text. In every other case the map key
                // itself is shown, for example "Fax:".
                if(s.equalsIgnoreCase("Phone:") && addressProperties.isShowPhone() && prefHelper.getSettingsConfiguration()!=null){
                    if(prefHelper.getSettingsConfiguration().getCellPhoneLabel()!=null){
                        lbLabel.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                    }
                }
                else{
                    lbLabel.setText(s);
                }

                TextView lbValue = (TextView) linLabels.getChildAt(1);
                // The value text comes from the map, and an empty string still produces a row.
                lbValue.setText(details.get(s));


                // The email and phone handlers read selectedAddress at tap time rather than the
                // row text. They do nothing when the stored value is null or empty.
                if(s.equalsIgnoreCase("Email:")){
                    lbValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(selectedAddress !=null && selectedAddress.getEmail()!=null && !selectedAddress.getEmail().isEmpty()){
                                openEmailApp(selectedAddress.getEmail());
                            }
                        }
                    });
                }
                if(s.equalsIgnoreCase("Phone:")){
                    lbValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(selectedAddress !=null && selectedAddress.getPhone()!=null && !selectedAddress.getPhone().isEmpty()){
                                dialPhone(selectedAddress.getPhone());
                            }
                        }
                    });
                }
                // The value's left drawable is made fully transparent. The row layout has to
                // provide one, because a missing drawable throws here and the catch ends the loop.
                lbValue.getCompoundDrawables()[0].setAlpha(0);
                themeManager.applyB1TextStyle(lbValue);

                // position advances once per key, so getChildAt stays aligned with the row just
                // added.
                themeManager.applyDividerColor(view);
                position++;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hides rows of the current form according to the detail properties; a null argument leaves
     * every row as the layout has it. It only hides rows and never shows them, so a row hidden
     * once stays hidden until a new form is built. Address lines, company, phone, title, email and
     * fax are covered; type, country, city, state and zip are left alone.
     */
    private void applyAddressDetailsProperties(AddressDetailProperties properties){
        if(properties!=null){
            try {
                if(!properties.isShowCompany())
                    linCompany.setVisibility(View.GONE);
                if(!properties.isShowAddress()){
                    linAddressLine1.setVisibility(View.GONE);
                    linAddressLine2.setVisibility(View.GONE);
                    linAddressLine3.setVisibility(View.GONE);
                }
                if(!properties.isShowPhone()){
                    linPhone.setVisibility(View.GONE);
                }
                if(!properties.isShowTitle()){
                    linTitle.setVisibility(View.GONE);
                }
                if(!properties.isShowEmail()){
                    linEmail.setVisibility(View.GONE);
                }
                if(!properties.isShowFax()){
                    linFax.setVisibility(View.GONE);
                }
            }catch (Exception e){
                Utilities.log(e);
            }
        }
    }


    /**
     * Closes the options popup when one exists and is showing; otherwise nothing happens.
     */
    private void dismissPopUpWindow() {
        try {
            if (popUpAddressOptions != null && popUpAddressOptions.isShowing()) {
                popUpAddressOptions.dismiss();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Switches the mode and asks the presenter for the address types along with an address. Adding
     * passes a new empty Address, editing passes selectedAddress, and view mode also passes
     * EDIT_ADDRESS with selectedAddress. The top bar is rebuilt afterwards so its icon matches the
     * new mode.
     */
    private void handleAddressActions(int eventType) {
        switch (eventType) {
            case ADD_ADDRESS:
                selectedAddressMode = ADD_ADDRESS;
                presenter.getAddressTypes(ADD_ADDRESS, new Address());
                break;

            case EDIT_ADDRESS:
                address = selectedAddress;
                selectedAddressMode = EDIT_ADDRESS;
                presenter.getAddressTypes(EDIT_ADDRESS, address);
                break;

            case VIEW_ADDRESS:
                selectedAddressMode = VIEW_ADDRESS;
                address = selectedAddress;
                presenter.getAddressTypes(EDIT_ADDRESS, address);
                break;
        }
        setCustomTopBar(getCustomTopBar());
    }

    private void handleAddressTab(Address selectedAddress) {
        try {
            this.selectedAddress = selectedAddress;
            linAddressViewGroup.removeAllViews();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            StringBuilder strAddress = new StringBuilder();
            if (selectedAddress.getAddressLine1() != null && !selectedAddress.getAddressLine1().isEmpty()) {
                strAddress.append(selectedAddress.getAddressLine1());
            }
            if (selectedAddress.getAddressLine2() != null && !selectedAddress.getAddressLine2().isEmpty()) {
                strAddress.append("\n" + selectedAddress.getAddressLine2());
            }
            if (selectedAddress.getAddressLine3() != null && !selectedAddress.getAddressLine3().isEmpty()) {
                strAddress.append("\n" + selectedAddress.getAddressLine3());
            }
            // City is appended whenever it is non-null, even when empty. With no address lines,
            // the value then starts with a line break.
            if (selectedAddress.getCity() != null) {
                strAddress.append("\n" + selectedAddress.getCity());
            }
            if (selectedAddress.getStateName() != null && !selectedAddress.getStateName().isEmpty()) {
                strAddress.append(", " + selectedAddress.getStateName());
            }
            if (selectedAddress.getPostalCode() != null && !selectedAddress.getPostalCode().isEmpty()) {
                strAddress.append(" " + selectedAddress.getPostalCode());
            }
            if (selectedAddress.getCountryName() != null && !selectedAddress.getCountryName().isEmpty()) {
                strAddress.append("\n" + selectedAddress.getCountryName());
            }

            // Without detail properties the map stays empty and the panel ends up with no rows.
            // Keys are inserted in display order (address, title, email, phone, fax, company), and
            // null values become empty strings.
            if(addressProperties!=null){

                if(addressProperties.isShowAddress()){
                    map.put("Address:", strAddress.toString());
                }

                if(addressProperties.isShowTitle()){
                    map.put("Title:", (selectedAddress.getTitle() == null) ? "" : (selectedAddress.getTitle()));
                }

                if(addressProperties.isShowEmail()){
                    map.put("Email:", (selectedAddress.getEmail() == null) ? "" : (selectedAddress.getEmail()));
                }

                if(addressProperties.isShowPhone()){
                    map.put("Phone:", (selectedAddress.getPhone() == null) ? "" : (selectedAddress.getPhone()));
                }


                if(addressProperties.isShowFax()){
                    map.put("Fax:", (selectedAddress.getFax() == null) ? "" : (selectedAddress.getFax()));
                }


                if(addressProperties.isShowCompany()){
                    map.put("Company:", (selectedAddress.getCompanyName() == null) ? "" : selectedAddress.getCompanyName());
                }

            }
            addView(linAddressViewGroup, map);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Records a chosen address type: it stores the index, shows the label and copies the type's id
     * and name into the working address. index points into getAddressTypes(). An out-of-range
     * index or a missing list is logged after the index and the field text have already changed.
     */
    private void handleAddressType(int index, String label, int pickerId) {
        try {
            setSelectedAddressTypeIndex(index);
            edtAddressType.setText(label);
            selectedAddressType = getAddressTypes().get(index);
            address.setAddressTypeId(selectedAddressType.getAddressTypeId());
            address.setAddressTypeName(selectedAddressType.getAddressTypeName());

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sets up the header strip for a fresh address list. It creates a new horizontal layout
     * manager, resets to position 0, shows the first address in the panel, then wraps
     * headerAddresses in a new adapter. A null or empty address list leaves everything untouched.
     * An empty header list makes the list area invisible instead.
     */
    private void handleAddresses(final ArrayList<Address> addresses) {
        try {
            if (addresses != null && !addresses.isEmpty()) {
                recyclerLayoutManager = new CustomLayoutManager(getActivity());
                recyclerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                listViewAddress.setLayoutManager(recyclerLayoutManager);
                selectedPosition = 0;

                addressAdapter = null;
                handleAddressTab(getAddresses().get(selectedPosition));
                if (headerAddresses != null && !headerAddresses.isEmpty()) {
                    addressAdapter = new AddressAdapter(headerAddresses);
                    listViewAddress.setAdapter(addressAdapter);


                    // Waits for the indicator's first layout, because its left and right edges are
                    // 0 until it has been laid out.
                    centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Remove the listener to avoid repeated calls
                            centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            // Calculate the center X position
                            int centerX = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;

                            // Add padding based on center position and item width
                            int itemWidth = 40;
                            // Example: if the indicator spans 300 to 420 px, centerX is 360 and
                            // each side of the strip gets 320 px of padding.
                            int paddingInPixels = centerX - itemWidth;
                            listViewAddress.setPadding(paddingInPixels, 0, paddingInPixels, 0);

                            // Apply the center lock listener, in place of one from an earlier refresh
                            listViewAddress.clearOnScrollListeners();
                            listViewAddress.addOnScrollListener(new CenterLockListener(centerX, getActivity(), headerAddresses.size()));
                        }
                    });

                    // Starts a scroll to the first header straight away; the delayed scroll in
                    // showHeaderAddresses later moves the strip to selectedPosition.
                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, 0);
                    // setOnScrollListener fills RecyclerView's single legacy listener slot, which
                    // clearOnScrollListeners does not empty. Each refresh therefore replaces this
                    // listener instead of adding another.
                    listViewAddress.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // When scrolling stops, the panel shows the address at
                            // selectedPosition, which onScrolled keeps in step with the centred
                            // header once proceedToUpdateIndex is true.
                            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                                handleAddressTab(getAddresses().get(selectedPosition));
                            }
                        }
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            Utilities.log("scroll ", "X" + dx + " Y" + dy);



                            // The centre item is the middle of the visible range. For example,
                            // first 2 and last 5 give 2 + 3/2 = 3; integer division leans toward
                            // the first item when an even number of items is visible.
                            int firstItemPos = recyclerLayoutManager.findFirstVisibleItemPosition();
                            int lastItemPos = recyclerLayoutManager.findLastVisibleItemPosition();
                            int centerItemPos = firstItemPos + (Math.abs(lastItemPos - firstItemPos) / 2);

                            // Every holder is marked selected or not so onBindViewHolder can
                            // colour the centred name. selectedPosition moves only after the first
                            // delayed scroll has run.
                            for (int i = 0; i < addressAdapter.getItemCount(); i++) {
                                AddressHolder holder = addressAdapter.getItem(i);

                                if (i == centerItemPos) {
                                    holder.setSelected(true);
                                    if(proceedToUpdateIndex){
                                        selectedPosition = i;
                                    }
                                } else {
                                    holder.setSelected(false);
                                }

                                addressAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                else{
                    linAddress.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Records a chosen country. If its id differs from the working address's country id, the state
     * is cleared in both the address and the field. The state row is then shown when the country
     * has states; otherwise it is hidden and the address's state is cleared. Example:
     * loadSelectedCountry for an address already in that country keeps its state, because the ids
     * match.
     */
    private void handleCountryType(int index, String label, int pickerId) {
        try {
            setSelectedCountryIndex(index);
            edtCountry.setText(label);
            selectedCountry = getCountries().get(index);
            // A state chosen for another country is dropped when the country changes.
            if (address.getCountryId() != selectedCountry.getCountryId()) {
                setSelectedStateIndex(0);
                edtState.setText("");
                address.setStateId(0);
                address.setStateName(null);
            }
            address.setCountryName(selectedCountry.getCountryName());
            address.setCountryId(selectedCountry.getCountryId());

            if (getCountries().get(index).getStates() != null && !getCountries().get(index).getStates().isEmpty()) {
                showStates();
            } else {
                hideStates();
                address.setStateId(0);
                address.setStateName(null);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Looks the state up in getCountries().get(getSelectedCountryIndex()) rather than in
     * selectedCountry, so the stored country index has to match the country whose states were
     * listed. Failures are logged after the field text has changed.
     */
    private void handleStateType(int index, String label, int pickerId) {
        try {
            setSelectedStateIndex(index);
            edtState.setText(label);

            selectedState = getCountries().get(getSelectedCountryIndex()).getStates().get(index);
            address.setStateName(selectedState.getStateName());
            address.setStateId(selectedState.getStateId());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void hideLabel(TextView textview) {
        textview.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates the fragment with no arguments, and getArgumentsData reads none.
     */
    public static BaseFragment newInstance() {
        return new AddressesFragment();
    }

    /**
     * Listens for the local refresh action; onPause removes the receiver through
     * unRegisterBroadCastReceiver.
     */
    private void registerBroadCastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver, new IntentFilter("com.nsplus.refresh"));
    }

    private void setSelectedTypeName(String tag) {
        this.selectedTypeName = tag;
    }

    /**
     * Builds the options popup and shows it below the given view. Edit is offered only while an
     * address is selected, and Add new is wired in every case. Each button closes the popup before
     * switching mode.
     */
    private void showAddressOptions(View v) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.pop_up_address_options, null);
        popUpAddressOptions = new PopupWindow(popupWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        LinearLayout popup_for_edit_delete = popupWindow.findViewById(R.id.linTopPopUpH1);
        themeManager.applySecondaryColor(popup_for_edit_delete);
        AnyButtonView popup_btnEdit = popup_for_edit_delete.findViewById(R.id.btnEdit);
        AnyButtonView popup_btnAddNew = popup_for_edit_delete.findViewById(R.id.btnAddNew);


        View viewDivider = popup_for_edit_delete.findViewById(R.id.viewDivider);
        themeManager.applyDividerColor(viewDivider);

        if(selectedAddress!=null){
            popup_btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopUpWindow();
                    handleAddressActions(EDIT_ADDRESS);

                }
            });
        }
        else {
            popup_btnEdit.setVisibility(View.GONE);
        }

        popup_btnAddNew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dismissPopUpWindow();
                handleAddressActions(ADD_ADDRESS);
            }
        });

        popUpAddressOptions.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpAddressOptions.setOutsideTouchable(false);
        popUpAddressOptions.setFocusable(false);
        popUpAddressOptions.update();
        popUpAddressOptions.showAsDropDown(v);

        // Closing the popup by any path rebuilds the top bar, so the overflow icon is restored.
        popUpAddressOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCustomTopBar(getCustomTopBar());
            }
        });


    }

    private void showLabel(TextView textview) {
        textview.setVisibility(View.VISIBLE);
    }

    private void unRegisterBroadCastReceiver() {
        if (refreshBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        }
    }

    /**
     * Builds the add form. It hides the list, appends the vertical form to linRoot, points the
     * picker and row fields at that form, and wires every input to the working address taken from
     * newAddress. The header is hidden in this form. Any failure while building is logged, and the
     * form may then be left partly wired.
     */
    @Override
    public void addNewAddress(Address newAddress) {
        try {
            this.address = newAddress;
            linAddress.setVisibility(View.GONE);
            themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.list_item_edit_address_vertical, null);
            linRoot.addView(convertView);

            RelativeLayout relativeAddressHeader = linRoot.findViewById(R.id.relativeAddressHeader);

            EditText edtAddress1 = linRoot.findViewById(R.id.edtAddress1);
            EditText edtAddress2 = linRoot.findViewById(R.id.edtAddress2);
            EditText edtAddress3 = linRoot.findViewById(R.id.edtAddress3);

            EditText edtTitle = linRoot.findViewById(R.id.edtTitle);
            EditText edtPhoneNo = linRoot.findViewById(R.id.edtPhoneNo);
            edtAddressType = linRoot.findViewById(R.id.edtAddressType);
            EditText edtEmailAddress = linRoot.findViewById(R.id.edtEmailAddress);
            EditText edtFax = linRoot.findViewById(R.id.edtFax);
            edtCountry = linRoot.findViewById(R.id.edtCountry);
            edtState = linRoot.findViewById(R.id.edtState);
            EditText edtCity = linRoot.findViewById(R.id.edtCity);
            EditText edtZipCode = linRoot.findViewById(R.id.edtZipCode);
            EditText edtCompanyName = linRoot.findViewById(R.id.edtCompanyName);
            ImageView imgDeleteAddress = linRoot.findViewById(R.id.imgDeleteAddress);
            TextView txtLblPhoneA = linRoot.findViewById(R.id.txtLblPhoneA);
            TextView txtLblZipCodeA = linRoot.findViewById(R.id.txtLblZipCodeA);

            TextView txtLbAddress1 = linRoot.findViewById(R.id.txtLbAddress1);
            TextView txtLbAddress2 = linRoot.findViewById(R.id.txtLbAddress2);
            TextView txtLbAddress3 = linRoot.findViewById(R.id.txtLbAddress3);

            TextView txtLblTitle = linRoot.findViewById(R.id.txtLblTitle);
            TextView txtLblAddressTypeA = linRoot.findViewById(R.id.txtLblAddressTypeA);
            TextView txtLblEmailA = linRoot.findViewById(R.id.txtLblEmailA);
            TextView txtLblFaxA = linRoot.findViewById(R.id.txtLblFaxA);
            TextView txtLblCountryA = linRoot.findViewById(R.id.txtLblCountryA);
            TextView txtLblCityA = linRoot.findViewById(R.id.txtLblCityA);
            TextView txtLblStateA = linRoot.findViewById(R.id.txtLblStateA);
            TextView txtLblCompanyName = linRoot.findViewById(R.id.txtLblCompanyName);


            linAddressLine1 = linRoot.findViewById(R.id.linAddressLine1);
            linAddressLine2 = linRoot.findViewById(R.id.linAddressLine2);
            linAddressLine3 = linRoot.findViewById(R.id.linAddressLine3);
            linTitle= linRoot.findViewById(R.id.linTitle);
            linPhone= linRoot.findViewById(R.id.linPhone);
            linAddressType = linRoot.findViewById(R.id.linAddressType);
            linEmail= linRoot.findViewById(R.id.linEmail);
            linFax= linRoot.findViewById(R.id.linFax);
            linCountry= linRoot.findViewById(R.id.linCountry);
            linCity= linRoot.findViewById(R.id.linCity);
            linState= linRoot.findViewById(R.id.linState);
            linZip= linRoot.findViewById(R.id.linZip);
            linCompany= linRoot.findViewById(R.id.linCompany);


            themeManager.applyBackgroundFontColor(edtAddressType);
            themeManager.applyBackgroundFontColor(edtState);
            themeManager.applyBackgroundFontColor(edtCountry);

            themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

            // Runs after the row fields are reassigned, so the new form's rows are hidden as the
            // detail properties require.
            applyAddressDetailsProperties(addressProperties);

            // Zip and phone labels and hints come from the settings configuration when one is
            // stored.
            if(prefHelper.getSettingsConfiguration()!=null){
                txtLblZipCodeA.setText(prefHelper.getSettingsConfiguration().getZipCodeLabel());
                txtLblPhoneA.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());

                edtZipCode.setHint(prefHelper.getSettingsConfiguration().getZipCodeLabel());
                edtPhoneNo.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
            }


            relativeAddressHeader.setVisibility(View.GONE);
            edtAddress1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the text sets the field to null rather than an empty string; every
                    // text field below follows the same rule.
                    if (editable.length() > 0) {
                        address.setAddressLine1(editable.toString());
                    } else {
                        address.setAddressLine1(null);
                    }
                }
            });

            edtAddress2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setAddressLine2(editable.toString());
                    } else {
                        address.setAddressLine2(null);
                    }
                }
            });


            edtAddress3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setAddressLine3(editable.toString());
                    } else {
                        address.setAddressLine3(null);
                    }
                }
            });


            edtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setTitle(editable.toString());
                    } else {
                        address.setTitle(null);
                    }
                }
            });

            edtPhoneNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setPhone(editable.toString());
                    } else {
                        address.setPhone(null);
                    }
                }
            });


            edtEmailAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setEmail(editable.toString());
                    } else {
                        address.setEmail(null);
                    }
                }
            });


            edtFax.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setFax(editable.toString());
                    } else {
                        address.setFax(null);
                    }
                }
            });

            edtCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setCity(editable.toString());
                    } else {
                        address.setCity(null);
                    }
                }
            });


            edtCompanyName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setCompanyName(editable.toString());
                    } else {
                        address.setCompanyName(null);
                    }
                }
            });


            edtZipCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setPostalCode(editable.toString());
                    } else {
                        address.setPostalCode(null);
                    }
                }
            });

            // Country, state and type only toggle their floating labels here; their values reach
            // the address through the picker handlers.
            edtCountry.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        showLabel(txtLblCountryA);
                    } else {
                        hideLabel(txtLblCountryA);
                    }
                }
            });

            edtState.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        showLabel(txtLblStateA);
                    } else {
                        hideLabel(txtLblStateA);
                    }
                }
            });

            edtAddressType.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        showLabel(txtLblAddressTypeA);
                    } else {
                        hideLabel(txtLblAddressTypeA);
                    }
                }
            });

            // Tapping the type field toggles the picker. When the picker already shows address
            // types it is hidden; otherwise it is filled from getAddressTypes() and shown. With no
            // types loaded the tap does nothing.
            edtAddressType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextGenPicker.getType() == PICKER_ADDRESS_TYPES) {
                        nextGenPicker.hidePicker();
                    } else if (getAddressTypes() != null && !getAddressTypes().isEmpty()) {
                        nextGenPicker.setType(PICKER_ADDRESS_TYPES);
                        String[] source = new String[getAddressTypes().size()];

                        for (int i = 0; i < getAddressTypes().size(); i++) {
                            source[i] = getAddressTypes().get(i).getAddressTypeName();
                        }

                        // At index 0 the picker opens at the top and the first type is applied at
                        // once, so merely opening it chooses that type. Otherwise it opens at the
                        // stored index.
                        if (getSelectedAddressTypeIndex() == 0) {
                            nextGenPicker.setValues(source);
                            handleAddressType(getSelectedAddressTypeIndex(), source[0], PICKER_ADDRESS_TYPES);
                        } else {
                            nextGenPicker.setValuesWithIndex(source, getSelectedAddressTypeIndex());
                        }

                        nextGenPicker.showPicker();
                    }
                }
            });

            edtCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Countries use the same toggle. Applying index 0 here runs handleCountryType,
                    // which can clear the state and show or hide the state row.
                    if (nextGenPicker.getType() == PICKER_COUNTRY) {
                        nextGenPicker.hidePicker();
                    } else if (getCountries() != null && !getCountries().isEmpty()) {
                        nextGenPicker.setType(PICKER_COUNTRY);
                        String[] source = new String[getCountries().size()];
                        for (int i = 0; i < getCountries().size(); i++) {
                            source[i] = getCountries().get(i).getCountryName();
                        }

                        if (getSelectedCountryIndex() == 0) {
                            nextGenPicker.setValues(source);
                            handleCountryType(getSelectedCountryIndex(), source[0], PICKER_COUNTRY);
                        } else {
                            nextGenPicker.setValuesWithIndex(source, getSelectedCountryIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });

            edtState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextGenPicker.getType() == PICKER_STATES) {
                        nextGenPicker.hidePicker();
                    } else if (selectedCountry != null && selectedCountry.getStates() != null && !selectedCountry.getStates().isEmpty()) {
                        nextGenPicker.setType(PICKER_STATES);
                        String[] source = new String[selectedCountry.getStates().size()];
                        for (int i = 0; i < selectedCountry.getStates().size(); i++) {
                            source[i] = selectedCountry.getStates().get(i).getStateName();
                        }

                        if (getSelectedStateIndex() == 0) {
                            nextGenPicker.setValues(source);
                            handleStateType(getSelectedStateIndex(), source[0], PICKER_STATES);
                        } else {
                            nextGenPicker.setValuesWithIndex(source, getSelectedStateIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {
       // Loaded here so that forms built later can tint it; addNewAddress and showEditAddress read
       // it without a null check.
       drawable = getDrawable(R.drawable.ic_under_line_field);
        themeManager.applyH2ViewStyle(listViewAddress);
    }

    public AddressDetailProperties getAddressProperties() {
        return addressProperties;
    }

    public ArrayList<AddressType> getAddressTypes() {
        return addressTypes;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    @Override
    public void getArgumentsData() {

    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public ArrayList<AddressHolder> getHeaderAddresses() {
        return headerAddresses;
    }

    public Address getSelectedAddress() {
        return selectedAddress;
    }

    public AddressType getSelectedAddressType() {
        return selectedAddressType;
    }

    public int getSelectedAddressTypeIndex() {
        return selectedAddressTypeIndex;
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public int getSelectedCountryIndex() {
        return selectedCountryIndex;
    }

    public State getSelectedState() {
        return selectedState;
    }

    public int getSelectedStateIndex() {
        return selectedStateIndex;
    }

    public String getSelectedTypeName() {
        return selectedTypeName;
    }

    @Override
    public void hideAddress() {

    }

    /**
     * These hide and show callbacks act on the latest form's rows. Before any form exists the
     * field is null, and the exception is logged.
     */
    @Override
    public void hideAddressTypes() {
        try {
            linAddressType.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideBtnAddAddress() {
    }


    @Override
    public void hideButtonEdit() {
    }

    @Override
    public void hideCountries() {
        try {
            linCountry.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideStates() {
        try {
            linState.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Needs the member fetched in onCreate. It asks for that member's detail properties together
     * with the roster flag, and the rest of the load follows through the presenter's callbacks.
     */
    @Override
    public void initPresenters() {
        presenter = new AddressPImpl(getActivity(), this, memberManager, lookUpManager);
        presenter.getAddressDetailProperties(member.getMemberId(), fromRoster);

    }

    /**
     * The load callbacks only store the data. Views are built later by showHeaderAddresses or by
     * the forms.
     */
    @Override
    public void loadAddressTypes(ArrayList<AddressType> addressTypes) {
        this.addressTypes = addressTypes;
    }

    @Override
    public void loadAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public void loadCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    @Override
    public void loadMemberAddressProperties(AddressDetailProperties addressProperties) {
        this.addressProperties = addressProperties;
    }

    /**
     * Edit-mode lookups returned by the presenter. A null result leaves the form unchanged;
     * otherwise the value goes through the same handler as a picker choice, which writes its id
     * and name into the working address.
     */
    @Override
    public void loadSelectedAddressType(AddressType addressType, int position) {
        if (addressType != null) {
            handleAddressType(position, addressType.getAddressTypeName(), PICKER_ADDRESS_TYPES);
        }
    }

    @Override
    public void loadSelectedCountry(Country country, int position) {
        if (country != null) {
            handleCountryType(position, country.getCountryName(), PICKER_COUNTRY);
        }
    }

    @Override
    public void loadSelectedState(State state, int position) {
        if (state != null) {
            handleStateType(position, state.getStateName(), PICKER_STATES);
        }
    }

    @Override
    public void onClick(final View view) {

    }

    /**
     * A final choice and a value change while scrolling both go to the same handlers, so the
     * working address follows the picker as it moves.
     */
    @Override
    public void onClickListener(int index, String value, int pickerId) {
        switch (pickerId) {
            case PICKER_ADDRESS_TYPES:
                handleAddressType(index, value, pickerId);
                break;
            case PICKER_COUNTRY:
                handleCountryType(index, value, pickerId);
                break;
            case PICKER_STATES:
                handleStateType(index, value, pickerId);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent has to be a ProfileAbstractFragment, otherwise the cast throws. The picker
        // taken here is replaced in onViewCreated.
        memberManager = ((ProfileAbstractFragment) getParentFragment()).memberManager;
        lookUpManager = ((ProfileAbstractFragment) getParentFragment()).lookUpManager;
        nextGenPicker = ((ProfileAbstractFragment) getParentFragment()).nextGenPicker;
        pickerGeneral = ((ProfileAbstractFragment) getParentFragment()).pickerGeneral;
        profileProperties = ((ProfileAbstractFragment) getParentFragment()).getProperties();
        member = ((ProfileAbstractFragment) getParentFragment()).getMember();

        fromRoster = ((ProfileAbstractFragment) getParentFragment()).isFromRoaster();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and binds the view; loading starts in onViewCreated.
        view = inflater.inflate(R.layout.fragment_addresses, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        // The picker lives in the parent's container, so it is hidden here when this fragment is
        // destroyed.
        super.onDestroy();
        if (nextGenPicker != null) {
            nextGenPicker.hidePicker();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets the arrow of the field tied to the closed picker; an unknown id returns without
     * changes.
     */
    @Override
    public void onHidePicker(int pickerId) {
        TextView view = null;
        switch (pickerId) {
            case PICKER_ADDRESS_TYPES:
                view = edtAddressType;
                break;
            case PICKER_COUNTRY:
                view = edtCountry;

                break;
            case PICKER_STATES:
                view = edtState;
                break;
            default:
                return;
        }

        showDownArrow(view);
    }


    /**
     * Pending header scrolls are cancelled and the handler is set to null; onResume creates it
     * again. The popup is closed and the receiver removed; onResume registers it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            dismissPopUpWindow();
            unRegisterBroadCastReceiver();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sets up again what onPause undoes: the handler for header scrolls and the refresh receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler = new Handler();
        registerBroadCastReceiver();
    }

    @Override
    public void onShowPicker(int pickerId) {
        // The keyboard is hidden before the opened picker's field gets its up arrow.
        Utilities.hideKeyboard(getActivity());
        TextView view = null;
        switch (pickerId) {
            case PICKER_ADDRESS_TYPES:
                view = edtAddressType;
                break;
            case PICKER_COUNTRY:
                view = edtCountry;
                break;
            case PICKER_STATES:
                view = edtState;
                break;
            default:
                return;
        }

        showUpArrow(view);
    }

    /**
     * Touches on the root or on the form's scroll area close the picker and the keyboard.
     * Returning false leaves the event to the view's normal handling, so scrolling and taps still
     * work.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (nextGenPicker != null) {
                nextGenPicker.hidePicker();
            }
            Utilities.hideKeyboard(getActivity());
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    @Override
    public void onValueChangedListener(int index, String value, int pickerId) {
        switch (pickerId) {
            case PICKER_ADDRESS_TYPES:
                handleAddressType(index, value, pickerId);
                break;
            case PICKER_COUNTRY:
                handleCountryType(index, value, pickerId);
                break;
            case PICKER_STATES:
                handleStateType(index, value, pickerId);
                break;

        }
    }

    /**
     * A new picker bound to this fragment's callbacks replaces whatever the parent's picker
     * container held. The presenter then starts loading.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        if (pickerGeneral != null) {
            pickerGeneral.removeAllViews();
        }
        pickerGeneral.addView(nextGenPicker);
        // Runs after the new picker is in place, so presenter callbacks that build a form can use
        // it.
        initPresenters();
    }

    public void setAddressProperties(AddressDetailProperties addressProperties) {
        this.addressProperties = addressProperties;
    }

    public void setAddressTypes(ArrayList<AddressType> addressTypes) {
        this.addressTypes = addressTypes;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    @Override
    public void setCustomTopBar(final CustomTopBar topBar) {
        // Right icons are cleared first. A new one is added only when the profile properties allow
        // address editing, so without them the bar has no right action.
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        if (profileProperties != null) {
            if (profileProperties.isEditAddress()) {
                switch (selectedAddressMode){
                    case ADD_ADDRESS:
                        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A save in add mode needs only a working address.
                                // presenter.addNewAddress receives it with the selected country,
                                // and the mode is set to view; the form stays until showAddress
                                // removes it.
                                if (address != null) {
                                    presenter.addNewAddress(address,selectedCountry);
                                    selectedAddressMode = VIEW_ADDRESS;
                                }
                            }
                        });
                        break;
                    case EDIT_ADDRESS:
                        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A save in edit mode also needs an address id; without one the
                                // tap does nothing.
                                if (address != null && address.getAddressId()!=null) {
                                    presenter.addNewAddress(address,selectedCountry);
                                    selectedAddressMode = VIEW_ADDRESS;
                                }
                            }
                        });
                        break;

                    case VIEW_ADDRESS:

                        topBar.setRightMenuClickListener(R.drawable.ic_overflow_icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In view mode the overflow icon opens the options popup, or
                                // closes it if it is already showing.
                                if (popUpAddressOptions != null && popUpAddressOptions.isShowing()) {
                                    dismissPopUpWindow();
                                } else {
                                    showAddressOptions(topBar.getRightIcon());
                                }
                            }
                        });
                        break;
                }

            }
        }
    }

    /**
     * Touches on the root reach onTouch, which closes the picker and the keyboard.
     */
    @Override
    protected void setEventListeners() {
        linRoot.setOnTouchListener(this);
    }

    public void setHeaderAddresses(ArrayList<AddressHolder> headerAddresses) {
        this.headerAddresses = headerAddresses;
    }

    public void setSelectedAddress(Address selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setSelectedAddressType(AddressType selectedAddressType) {
        this.selectedAddressType = selectedAddressType;
    }

    public void setSelectedAddressTypeIndex(int selectedAddressTypeIndex) {
        this.selectedAddressTypeIndex = selectedAddressTypeIndex;
    }

    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void setSelectedCountryIndex(int selectedCountryIndex) {
        this.selectedCountryIndex = selectedCountryIndex;
    }

    public void setSelectedState(State selectedState) {
        this.selectedState = selectedState;
    }

    public void setSelectedStateIndex(int selectedStateIndex) {
        this.selectedStateIndex = selectedStateIndex;
    }

    /**
     * Returns to view mode: it rebuilds the top bar, removes the form and shows the list again,
     * then reloads the details so the panel and header reflect the saved data.
     */
    @Override
    public void showAddress() {
        try {
            selectedAddressMode = VIEW_ADDRESS;
            setCustomTopBar(getCustomTopBar());
            // Index 2 is the form only when linRoot held two children before the form was
            // appended.
            linRoot.removeViewAt(2);
            linAddress.setVisibility(View.VISIBLE);
            presenter.getAddressDetailProperties(getMemberId(), fromRoster);

        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    @Override
    public void showBtnAddAddress() {
        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void showButtonEdit() {
    }

    /**
     * Builds the edit form the same way addNewAddress does, with three differences: the header
     * shows the current header name, the delete icon is hidden, and each text watcher also shows
     * or hides its floating label. After wiring, the presenter is asked for the stored type,
     * country and state, and the text fields are filled last.
     */
    @Override
    public void showEditAddress(Address selectedAddress) {
        try {
            this.address = selectedAddress;
            linAddress.setVisibility(View.GONE);
            drawableUpArrow =  themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            drawableDownArrow  =  themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.list_item_edit_address_vertical, null);
            linRoot.addView(convertView);

            RelativeLayout relativeAddressHeader = linRoot.findViewById(R.id.relativeAddressHeader);
            TextView lblTop = linRoot.findViewById(R.id.lblTop);

            EditText edtAddress1 = linRoot.findViewById(R.id.edtAddress1);
            EditText edtAddress2 = linRoot.findViewById(R.id.edtAddress2);
            EditText edtAddress3 = linRoot.findViewById(R.id.edtAddress3);

            EditText edtTitle = linRoot.findViewById(R.id.edtTitle);
            EditText edtPhoneNo = linRoot.findViewById(R.id.edtPhoneNo);
            edtAddressType = linRoot.findViewById(R.id.edtAddressType);
            EditText edtEmailAddress = linRoot.findViewById(R.id.edtEmailAddress);
            EditText edtFax = linRoot.findViewById(R.id.edtFax);
            edtCountry = linRoot.findViewById(R.id.edtCountry);
            edtState = linRoot.findViewById(R.id.edtState);
            EditText edtCity = linRoot.findViewById(R.id.edtCity);
            EditText edtZipCode = linRoot.findViewById(R.id.edtZipCode);
            EditText edtCompanyName = linRoot.findViewById(R.id.edtCompanyName);
            ImageView imgDeleteAddress = linRoot.findViewById(R.id.imgDeleteAddress);
            imgDeleteAddress.setVisibility(View.GONE);
            TextView txtLblPhoneA = linRoot.findViewById(R.id.txtLblPhoneA);
            TextView txtLblZipCodeA = linRoot.findViewById(R.id.txtLblZipCodeA);

            TextView txtLbAddress1 = linRoot.findViewById(R.id.txtLbAddress1);
            TextView txtLbAddress2 = linRoot.findViewById(R.id.txtLbAddress2);
            TextView txtLbAddress3 = linRoot.findViewById(R.id.txtLbAddress3);

            TextView txtLblTitle = linRoot.findViewById(R.id.txtLblTitle);
            TextView txtLblAddressTypeA = linRoot.findViewById(R.id.txtLblAddressTypeA);
            TextView txtLblEmailA = linRoot.findViewById(R.id.txtLblEmailA);
            TextView txtLblFaxA = linRoot.findViewById(R.id.txtLblFaxA);
            TextView txtLblCountryA = linRoot.findViewById(R.id.txtLblCountryA);
            TextView txtLblCityA = linRoot.findViewById(R.id.txtLblCityA);
            TextView txtLblStateA = linRoot.findViewById(R.id.txtLblStateA);
            TextView txtLblCompanyName = linRoot.findViewById(R.id.txtLblCompanyName);


            linAddressLine1 = linRoot.findViewById(R.id.linAddressLine1);
            linAddressLine2 = linRoot.findViewById(R.id.linAddressLine2);
            linAddressLine3 = linRoot.findViewById(R.id.linAddressLine3);
            linTitle= linRoot.findViewById(R.id.linTitle);
            linPhone= linRoot.findViewById(R.id.linPhone);
            linAddressType = linRoot.findViewById(R.id.linAddressType);
            linEmail= linRoot.findViewById(R.id.linEmail);
            linFax= linRoot.findViewById(R.id.linFax);
            linCountry= linRoot.findViewById(R.id.linCountry);
            linCity= linRoot.findViewById(R.id.linCity);
            linState= linRoot.findViewById(R.id.linState);
            linZip= linRoot.findViewById(R.id.linZip);
            linCompany= linRoot.findViewById(R.id.linCompany);


            themeManager.applyBackgroundFontColor(edtAddressType);
            themeManager.applyBackgroundFontColor(edtState);
            themeManager.applyBackgroundFontColor(edtCountry);

            themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

            // The header title is read from headerAddresses at selectedPosition, matching the
            // address shown in the panel.
            if(headerAddresses!=null && !headerAddresses.isEmpty()){
                lblTop.setText(headerAddresses.get(selectedPosition).getAddressName());
            }

            applyAddressDetailsProperties(addressProperties);

            if(prefHelper.getSettingsConfiguration()!=null){
                txtLblZipCodeA.setText(prefHelper.getSettingsConfiguration().getZipCodeLabel());
                txtLblPhoneA.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());

                edtPhoneNo.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                edtZipCode.setHint(prefHelper.getSettingsConfiguration().getZipCodeLabel());

            }


            // The header is shown in this form, unlike the add form, which hides it.
            relativeAddressHeader.setVisibility(View.VISIBLE);
            edtAddress1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setAddressLine1(editable.toString());
                        showLabel(txtLbAddress1);
                    } else {
                        address.setAddressLine1(null);
                        hideLabel(txtLbAddress1);
                    }
                }
            });

            edtAddress2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setAddressLine2(editable.toString());
                        showLabel(txtLbAddress2);
                    } else {
                        address.setAddressLine2(null);
                        hideLabel(txtLbAddress2);
                    }
                }
            });


            edtAddress3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setAddressLine3(editable.toString());
                        showLabel(txtLbAddress3);
                    } else {
                        address.setAddressLine3(null);
                        hideLabel(txtLbAddress3);
                    }
                }
            });


            edtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setTitle(editable.toString());
                        showLabel(txtLblTitle);
                    } else {
                        address.setTitle(null);
                        hideLabel(txtLblTitle);
                    }
                }
            });

            edtPhoneNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setPhone(editable.toString());
                        showLabel(txtLblPhoneA);
                    } else {
                        address.setPhone(null);
                        hideLabel(txtLblPhoneA);
                    }
                }
            });


            edtEmailAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setEmail(editable.toString());
                        showLabel(txtLblEmailA);
                    } else {
                        address.setEmail(null);
                        hideLabel(txtLblEmailA);
                    }
                }
            });


            edtFax.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setFax(editable.toString());
                        showLabel(txtLblFaxA);
                    } else {
                        address.setFax(null);
                        hideLabel(txtLblFaxA);
                    }
                }
            });

            edtCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setCity(editable.toString());
                        showLabel(txtLblCityA);
                    } else {
                        address.setCity(null);
                        hideLabel(txtLblCityA);
                    }
                }
            });


            edtCompanyName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setCompanyName(editable.toString());
                        showLabel(txtLblCompanyName);
                    } else {
                        address.setCompanyName(null);
                        hideLabel(txtLblCompanyName);
                    }
                }
            });


            edtZipCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        address.setPostalCode(editable.toString());
                        showLabel(txtLblZipCodeA);
                    } else {
                        address.setPostalCode(null);
                        hideLabel(txtLblZipCodeA);
                    }
                }
            });

            edtAddressType.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        showLabel(txtLblAddressTypeA);
                    } else {
                        hideLabel(txtLblAddressTypeA);
                    }
                }
            });

            edtAddressType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextGenPicker.getType() == PICKER_ADDRESS_TYPES) {
                        nextGenPicker.hidePicker();
                    } else if (getAddressTypes() != null && !getAddressTypes().isEmpty()) {
                        nextGenPicker.setType(PICKER_ADDRESS_TYPES);
                        String[] source = new String[getAddressTypes().size()];

                        for (int i = 0; i < getAddressTypes().size(); i++) {
                            source[i] = getAddressTypes().get(i).getAddressTypeName();
                        }

                        if (getSelectedAddressTypeIndex() == 0) {
                            nextGenPicker.setValues(source);
                            handleAddressType(getSelectedAddressTypeIndex(), source[0], PICKER_ADDRESS_TYPES);
                        } else {
                            nextGenPicker.setValuesWithIndex(source, getSelectedAddressTypeIndex());
                        }

                        nextGenPicker.showPicker();
                    }
                }
            });

            edtCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextGenPicker.getType() == PICKER_COUNTRY) {
                        nextGenPicker.hidePicker();
                    } else if (getCountries() != null && !getCountries().isEmpty()) {
                        nextGenPicker.setType(PICKER_COUNTRY);
                        String[] source = new String[getCountries().size()];
                        for (int i = 0; i < getCountries().size(); i++) {
                            source[i] = getCountries().get(i).getCountryName();
                        }


                        if (getSelectedCountryIndex() == 0) {
                            nextGenPicker.setValues(source);
                            handleCountryType(getSelectedCountryIndex(), source[0], PICKER_COUNTRY);
                        } else {
                            nextGenPicker.setValuesWithIndex(source, getSelectedCountryIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });



            edtCountry.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        showLabel(txtLblCountryA);
                    } else {
                        hideLabel(txtLblCountryA);
                    }
                }
            });



            edtState.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        showLabel(txtLblStateA);
                    } else {
                        hideLabel(txtLblStateA);
                    }
                }
            });

            edtState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextGenPicker.getType() == PICKER_STATES) {
                        nextGenPicker.hidePicker();
                    } else if (selectedCountry != null && selectedCountry.getStates() != null && !selectedCountry.getStates().isEmpty()) {
                        nextGenPicker.setType(PICKER_STATES);
                        String[] source = new String[selectedCountry.getStates().size()];
                        for (int i = 0; i < selectedCountry.getStates().size(); i++) {
                            source[i] = selectedCountry.getStates().get(i).getStateName();
                        }

                        if (getSelectedStateIndex() == 0) {
                            nextGenPicker.setValues(source);
                            handleStateType(getSelectedStateIndex(), source[0], PICKER_STATES);
                        } else {
                            nextGenPicker.setValuesWithIndex(source, getSelectedStateIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });
            // These lookups come back through loadSelectedAddressType, loadSelectedCountry and
            // loadSelectedState. The state lookup runs only when a selected country with a state
            // list is already known at this point.
            presenter.getSelectedAddressType(address.getAddressTypeId());
            presenter.getSelectedCountry(address.getCountryId());
            if (address.getStateId() > 0 && getSelectedCountry()!=null && getSelectedCountry().getStates()!=null) {presenter.getSelectedState(getSelectedCountry(),address.getStateId());}

            // The fields are filled after the watchers are attached, so each setText also writes
            // its value back into the address and shows its label. Null or empty values are
            // skipped and leave both untouched.
            if(address.getAddressLine1()!=null && !address.getAddressLine1().isEmpty()) edtAddress1.setText(address.getAddressLine1());
            if(address.getAddressLine2()!=null && !address.getAddressLine2().isEmpty()) edtAddress2.setText(address.getAddressLine2());
            if(address.getAddressLine3()!=null && !address.getAddressLine3().isEmpty()) edtAddress3.setText(address.getAddressLine3());
            if(address.getTitle()!=null && !address.getTitle().isEmpty()) edtTitle.setText(address.getTitle());
            // Phone and fax are shown with every non-alphanumeric character removed, and through
            // the watchers the address then holds the stripped value. For example, "(555)
            // 123-4567" becomes "5551234567".
            if(address.getPhone()!=null && !address.getPhone().isEmpty()) edtPhoneNo.setText(address.getPhone().replaceAll("[^a-zA-Z0-9]", ""));
            if(address.getEmail()!=null && !address.getEmail().isEmpty())edtEmailAddress.setText(address.getEmail());
            if(address.getFax()!=null && !address.getFax().isEmpty()) edtFax.setText(address.getFax().replaceAll("[^a-zA-Z0-9]", ""));
            if(address.getCity()!=null && !address.getCity().isEmpty())edtCity.setText(address.getCity());
            if(address.getCompanyName()!=null && !address.getCompanyName().isEmpty()) edtCompanyName.setText(address.getCompanyName());
            if(address.getPostalCode()!=null && !address.getPostalCode().isEmpty())edtZipCode.setText(address.getPostalCode());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Stores the header list, rebuilds the strip and the panel through handleAddresses, then posts
     * the scroll to selectedPosition. handleAddresses reads the stored address list, so
     * loadAddresses has to run first or nothing is built.
     */
    @Override
    public void showHeaderAddresses(ArrayList<AddressHolder> holder) {
        this.headerAddresses = holder;

        handleAddresses(getAddresses());
        // The runnable returns early if the list or its layout manager is gone. Otherwise it
        // scrolls first and only then enables index updates from scrolling.
        final Runnable r = new Runnable() {
            public void run() {
                if (listViewAddress == null || listViewAddress.getLayoutManager() == null)
                    return;
                listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, selectedPosition);
                proceedToUpdateIndex = true;
            }
        };
        // Drops any scroll still pending from an earlier call, so only the newest header list
        // triggers the delayed scroll. The handler is created in onResume and set to null in
        // onPause.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(r, WAIT_TIME);


    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String message) {
        // The message is shown in the base fragment's info dialog; failures are logged.
        try {
            showInfoDialog(message);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showStates() {
        try {
            linState.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Adapter for the header strip. Its view holder is also named AddressHolder, so the model
     * class of that name from the adapters package is written out with its full name throughout.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
        String[] data;
        ArrayList<com.normevo.kenwood.adapters.AddressHolder> headerAddresses;

        private final Animation animZoomIn;


        public AddressAdapter(ArrayList<com.normevo.kenwood.adapters.AddressHolder> headerAddresses) {
            animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in_small);
            this.headerAddresses = headerAddresses;

        }

        /**
         * Returns null when no list is set; otherwise a position out of range throws.
         */
        public com.normevo.kenwood.adapters.AddressHolder getItem(int position){
            return headerAddresses==null?null:headerAddresses.get(position);
        }

        @Override
        public int getItemCount() {
            return headerAddresses.size();
        }

        /**
         * Selected names get the primary font colour and the others the disabled colour. The
         * scroll listener sets the selection flags before rebinding.
         */
        @Override
        public void onBindViewHolder(AddressHolder holder, final int position) {
            holder.txtLbl.setText(headerAddresses.get(position).getAddressName());
            if (headerAddresses.get(position).isSelected()) {
                themeManager.applyPrimaryFontColor(holder.txtLbl);
            } else {
                holder.txtLbl.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }

            // The model is stored in the tag so the click handler can read it back. A click
            // records the model's name and scrolls the strip to that position.
            holder.linParentContainer.setTag(headerAddresses.get(position));
            holder.linParentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.normevo.kenwood.adapters.AddressHolder parent = (com.normevo.kenwood.adapters.AddressHolder) view.getTag();
                    setSelectedTypeName(parent.getAddressName());

                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, position);
                }
            });

        }

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
            View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.list_item_address_header, parentView, false);
            return new AddressHolder(view);
        }

        /**
         * A null or empty list is ignored and the current data is kept.
         */
        public void setData(ArrayList<com.normevo.kenwood.adapters.AddressHolder> headerAddresses) {
            if (headerAddresses == null || headerAddresses.isEmpty())
                return;
            this.headerAddresses = headerAddresses;
            this.notifyDataSetChanged();
        }


        /**
         * Holds the name label and its clickable container from list_item_address_header.
         */
        public class AddressHolder extends RecyclerView.ViewHolder {

            TextView txtLbl;
            LinearLayout linParentContainer;

            public AddressHolder(View itemView) {
                super(itemView);
                txtLbl = itemView.findViewById(R.id.txtLbl);
                linParentContainer = itemView.findViewById(R.id.linParentContainer);
            }
        }
    }
}
