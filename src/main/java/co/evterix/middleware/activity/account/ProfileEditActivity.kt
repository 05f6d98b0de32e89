/*
 * On create, the stored profile from MyInfoEditPresenter is shown at once and MyInfoPresenter asks
 * for it again. Each onEdit handler opens a dialog and passes the result to the edit presenter,
 * and an updated profile comes back through showUpdatedMyInfo, which redraws everything. The
 * avatar takes three steps: onEditAvator makes a crop target, onActivityResult sends the picked
 * picture to UCrop and then turns the crop into a File on an IO thread, and onFileReady shows and
 * uploads it. avatarUri and pickedPath carry state between those steps.
 */
package co.evterix.middleware.activity.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.api.misc.ApiFactory
import app.core.common.util.upload.ImageUploader
import app.middleware.ui.profile.ProfileEditFileConsumer
import app.middleware.ui.profile.ProfileEditUriFunction
import app.network.service.ClearUserInfoApi
import app.progress.DialogMessenger
import app.upload.ImageUrlUtils
import app.user.dao.RunLevelHelper
import app.user.dao.UserExtraDao
import app.user.myinfo.presenter.MyInfoEditPresenter
import app.user.myinfo.presenter.MyInfoPresenter
import app.user.view.myinfo.MyInfoEditView
import app.user.view.myinfo.MyInfoView
import app.util2.AddressFormatter
import app.util2.AssetReader
import app.util2.ImageLoader
import butterknife.ButterKnife
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.bean.user.IMyInfo
import co.evterix.app.db.MyInfo
import co.evterix.app.ui.tool.QRCodeActivity
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.app.widget.dialog.JoyCalendarDialog
import co.evterix.app.widget.dialog.JoyCalendarView
import co.evterix.middleware.R
import co.evterix.user.api.IntroductionApi
import com.facebook.drawee.view.SimpleDraweeView
import com.grouter.RouterActivity
import com.ralrafen.Matisse
import com.yalantis.ucrop.UCrop
import g.b.b.x0.ninepatch.PhotoPicker
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * The user's own profile: avatar, nickname, gender, height, weight, birthday, region, introduction,
 * password, the QR code and the registration form. Each edit goes to the server through
 * [MyInfoEditPresenter] (the introduction through [IntroductionApi]); the profile is shown from the
 * local store and loaded again through [MyInfoPresenter]. Its views are bound by
 * ProfileEditActivity_ViewBinding.
 */
@RouterActivity("ProfileEditActivity")
class ProfileEditActivity : AppCompactBaseActivity(), MyInfoView, MyInfoEditView {
    /**
     * ButterKnife.bind in onCreate sets these views, and reading one earlier throws.
     */
    lateinit var tv_info_level: TextView
    lateinit var tv_info_nick: TextView
    lateinit var tv_info_uid: TextView
    lateinit var img_info_avatar: SimpleDraweeView
    lateinit var tv_edit_nickname: TextView
    lateinit var tv_edit_sex: TextView
    lateinit var tv_edit_height: TextView
    lateinit var tv_edit_weight: TextView
    lateinit var tv_edit_birthday: TextView
    lateinit var tv_edit_address: TextView
    lateinit var tv_one_key_go: TextView
    lateinit var img_edit_avatar: SimpleDraweeView
    lateinit var view_height_dot: View
    lateinit var view_birthday_dot: View
    lateinit var tv_edit_intro: TextView

    /**
     * Both presenters are made in onCreate after bind, because showMyInfo writes the bound views.
     */
    private lateinit var editPresenter: MyInfoEditPresenter
    private lateinit var infoPresenter: MyInfoPresenter
    private val imagePicker = PhotoPicker()
    /**
     * This is the crop target of the pick in progress. It is null when no pick is running, which
     * makes onActivityResult ignore results.
     */
    private var avatarUri: Uri? = null
    /**
     * This is the path of the picture picked, used when the crop wrote no file.
     */
    private var pickedPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)
        setTitle(R.string.profile_edit_title)
        // Binding must come before showMyInfo, which writes the bound views.
        ButterKnife.bind(this)
        editPresenter = MyInfoEditPresenter(this, DialogMessenger(this))
        infoPresenter = MyInfoPresenter(this)
        showMyInfo(editPresenter.myInfo)
        // The stored profile is already on screen while this request runs.
        infoPresenter.loadMyInfo(editPresenter.myInfo.uid)
    }

    override fun showMyInfo(myInfo: IMyInfo) {
        val uid = myInfo.uid
        tv_info_nick.text = myInfo.nick
        tv_edit_nickname.text = myInfo.nick
        tv_info_uid.text = getString(R.string.profile_edit_uid, uid)
        val levels = RunLevelHelper()
        // The level shown comes from the uid through RunLevelHelper.
        tv_info_level.setText(levels.getLevelStringRes(levels.getLevel(uid)))
        // The same URL feeds both avatar views.
        val face = ImageUrlUtils.avatarUrlOrDefault(myInfo.faceurl, myInfo.gender)
        ImageLoader.display(face, img_info_avatar)
        ImageLoader.display(face, img_edit_avatar)
        // Gender 1 is male and 2 is female; any other value shows blank.
        tv_edit_sex.text = when (myInfo.gender) {
            1 -> getString(R.string.male)
            2 -> getString(R.string.female)
            else -> ""
        }
        // A missing height or birthday shows its dot, asking for it.
        tv_edit_height.text = if (myInfo.height > 0) getString(R.string.profile_edit_height_value, myInfo.height) else ""
        view_height_dot.visibility = if (myInfo.height > 0) View.GONE else View.VISIBLE
        // A weight of 0 or less shows blank, and unlike height and birthday it has no dot.
        tv_edit_weight.text = if (myInfo.weight > 0) getString(R.string.profile_edit_weight_value, myInfo.weight) else ""
        tv_edit_birthday.text = myInfo.birthday ?: ""
        view_birthday_dot.visibility = if (myInfo.birthday.isNullOrEmpty()) View.VISIBLE else View.GONE
        val extra = UserExtraDao.getInstance().getExtra(uid)
        // isNullOrEmpty is true when extra is null, so the !! branch runs only when extra is
        // present.
        tv_edit_address.text = if (extra?.province.isNullOrEmpty()) "" else AddressFormatter.format(extra!!.province, extra.city)
    }

    override fun showUpdatedMyInfo(myInfo: IMyInfo) {
        showMyInfo(myInfo)
    }

    fun onRlOneKeyInfo(view: View) {
        startActivity(Intent(this, OneKeyInfoActivity::class.java))
    }

    fun onEditAvator(view: View) {
        // Each pick is cropped into a new cache file, so an earlier crop is never overwritten.
        avatarUri = Uri.parse("file://" + cacheDir + File.separator + System.currentTimeMillis())
        // The pick returns to onActivityResult with REQUEST_PICK_IMAGE.
        imagePicker.showPicker(this, getString(R.string.mid_choice), REQUEST_PICK_IMAGE, "func_infoedit")
    }

    fun onEditNickName(view: View) {
        MyMaterialDialog.Builder(this).title(R.string.profile_edit_nick)
            .input(null, editPresenter.myInfo.nick, false) { _, input -> editPresenter.changeNickname(input.toString().trim()) }
            .positiveText(R.string.ok).negativeText(R.string.cancel).show()
    }

    fun onEditGender(view: View) {
        val myInfo = editPresenter.myInfo
        MyMaterialDialog.Builder(this).title(R.string.profile_edit_gender)
            .items(getString(R.string.male), getString(R.string.female))
            .itemsCallbackSingleChoice(myInfo.gender - 1) { _, _, which, _ ->
                editPresenter.changeGenderWeight(which + 1, myInfo.weight)
                // Returning true accepts the choice.
                true
            }.show()
    }

    fun onEditHeight(view: View) {
        showNumberInput(R.string.profile_edit_height, editPresenter.myInfo.height) { editPresenter.changeHeight(it) }
    }

    fun onEditWeight(view: View) {
        showNumberInput(R.string.profile_edit_weight, editPresenter.myInfo.weight) {
            // The presenter changes gender and weight together, so the current gender is passed
            // along.
            editPresenter.changeGenderWeight(editPresenter.myInfo.gender, it)
        }
    }

    private fun showNumberInput(title: Int, value: Int, onValue: (Int) -> Unit) {
        MyMaterialDialog.Builder(this).title(title).inputType(InputType.TYPE_CLASS_NUMBER)
            .input(null, if (value > 0) value.toString() else "", false) { _, input ->
                input.toString().toIntOrNull()?.let(onValue)
            }
            .positiveText(R.string.ok).negativeText(R.string.cancel).show()
    }

    fun onEditBirthday(view: View) {
        // The birthday is kept as yyyyMMdd; without one the picker opens at 1999-01-01.
        val digits = (editPresenter.myInfo.birthday ?: "").filter { it.isDigit() }
        val valid = digits.length == 8
        JoyCalendarDialog.Builder2(this)
            .withDate(if (valid) digits.substring(0, 4).toInt() else 1999, if (valid) digits.substring(4, 6).toInt() else 1,
                if (valid) digits.substring(6, 8).toInt() else 1)
            .onPositive { dialog, _ ->
                val picker = dialog.customView as JoyCalendarView
                // Month and day are padded to two digits, so 1990, 5, 7 is sent as "19900507".
                editPresenter.changeBirthday(String.format("%s%02d%02d", picker.year, picker.month, picker.day))
            }
            .build().show()
    }

    fun onEditAddress(view: View) {
        // The provinces and their cities are the app's assets, as on the must-have profile.
        val provinces = try {
            // Any failure to read or parse province.json shows a toast, and no dialog opens.
            JSONArray(AssetReader(this).readText("province.json")).let { array -> Array(array.length()) { array.getString(it) } }
        } catch (e: Exception) {
            showToast(getString(R.string.prompt_to_get_address_failure))
            return
        }
        MyMaterialDialog.Builder(this).title(R.string.choice_province).items(*provinces).itemsCallback { _, _, which, _ ->
            val province = provinces[which]
            // A city list that cannot be read, or a province missing from city.json, leaves the
            // province as its only city.
            val cities = try {
                JSONObject(AssetReader(this).readText("city.json")).optJSONArray(province)
                    ?.let { array -> Array(array.length()) { array.getString(it) } }
            } catch (e: Exception) {
                null
            } ?: arrayOf(province)
            MyMaterialDialog.Builder(this).title(R.string.choice_city).items(*cities).itemsCallback { _, _, index, _ ->
                editPresenter.changeLocation(province, cities[index])
            }.show()
        }.show()
    }

    fun onEditPasswd(view: View) {
        val oldPassword = EditText(this).apply {
            setHint(R.string.profile_edit_old_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val newPassword = EditText(this).apply {
            setHint(R.string.profile_edit_new_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(oldPassword)
            addView(newPassword)
        }
        MyMaterialDialog.Builder(this).title(R.string.profile_edit_password).customView(form, false)
            .positiveText(R.string.ok).negativeText(R.string.cancel)
            .onPositive { _, _ ->
                if (newPassword.text.isEmpty()) {
                    showToast(R.string.user_edit_please_password_tip)
                } else {
                    editPresenter.changePassword(oldPassword.text.toString(), newPassword.text.toString())
                }
            }.show()
    }

    fun onClearUserInfo(view: View) {
        MyMaterialDialog.Builder(this).title(R.string.tips).content(R.string.profile_edit_clear_confirm)
            .positiveText(R.string.ok).negativeText(R.string.cancel)
            .onPositive { _, _ -> clearUserInfo() }.show()
    }

    private fun clearUserInfo() {
        // lifecycleScope cancels the request when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val response = ApiFactory.createForEnv(ClearUserInfoApi::class.java).clearUserInfo()
                // After a successful clear, the profile is loaded again. A failure shows the
                // server's message.
                if (response.isSuccessful) {
                    infoPresenter.loadMyInfo(editPresenter.myInfo.uid)
                } else {
                    showToast(response.msg)
                }
            } catch (e: Exception) {
                showToast(e.message)
            }
        }
    }

    fun onEditQRCode(view: View) {
        startActivity(Intent(this, QRCodeActivity::class.java).putExtra("SCAN_OR_QRCODE", QRCodeActivity.MODE_QRCODE))
    }

    fun onEditIntro(view: View) {
        MyMaterialDialog.Builder(this).title(R.string.profile_edit_intro)
            .input(null, tv_edit_intro.text, true) { _, input ->
                val introduction = input.toString().trim()
                // The new introduction is shown only after the server accepts it. An error shows a
                // toast, and the old text stays.
                ApiFactory.create(IntroductionApi::class.java).updateIntroduction(introduction)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ tv_edit_intro.text = introduction }, { showToast(it.message) })
            }
            .positiveText(R.string.ok).negativeText(R.string.cancel).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = avatarUri
        // Results are handled only while a pick is running (avatarUri is set).
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE && uri != null) {
            // A camera capture comes back without data; a gallery pick names its picture.
            val source = if (data == null) imagePicker.captureUri else Matisse.obtainResult(data)?.firstOrNull()
            if (source != null) {
                pickedPath = source.path
                // The crop is square and at most 640 by 640, written to avatarUri. Its result
                // returns here with UCrop.REQUEST_CROP.
                UCrop.of(source, uri).withAspectRatio(1f, 1f).withMaxResultSize(640, 640).start(this)
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && uri != null) {
            // Clearing avatarUri here makes a repeated crop result do nothing.
            avatarUri = null
            // just() emits on the IO thread because of subscribeOn, so the mapping to a File runs
            // off the main thread, and ProfileEditFileConsumer gets the File on the main thread.
            Observable.just(pickedPath ?: uri.path).map(ProfileEditUriFunction(this, uri)).cast(File::class.java)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileEditFileConsumer(this))
        }
        // super receives every result, including those handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** The cropped picture when the crop wrote one, else the picture picked. */
    fun resolveFile(uri: Uri, path: String?): Any {
        // A null path gives File(""), which does not exist.
        val cropped = File(uri.path ?: "")
        // If the crop file exists, it is used. If not, the picked path is used when there is one.
        // With neither, the missing crop file is returned.
        return if (cropped.exists() || path == null) cropped else File(path)
    }

    /** Shows the new avatar and uploads it; its URL becomes the profile's face. */
    fun onFileReady(file: File) {
        ImageLoader.load("file://" + file.path, img_edit_avatar)
        // The local file is shown before the upload, so it stays on screen even if the upload
        // fails. Upload runs on IO, and its URL or failure toast is handled on the main thread.
        ImageUploader("avatar").upload(file.path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url -> editPresenter.changeFaceUrl(url) }, { showToast(R.string.mid_face_upload_fail) })
    }

    companion object {
        /**
         * This is the request code for the picker, kept apart from UCrop.REQUEST_CROP so
         * onActivityResult can tell the two steps apart.
         */
        const val REQUEST_PICK_IMAGE = 1001
    }
}
