/*
 * Builds request maps for account operations and sends each one as a POST through the inherited
 * postProcess. The operations cover QR-code login tokens, user lookup, SMS codes, password and
 * phone changes, phone registration, and token checks. Every public method fills a fresh HashMap.
 * Overloads of one operation differ only in a selector flag and the extra keys they add, and each
 * then passes the map to a shared private helper or repeats the same steps inline. Those steps
 * read the app id from getAppId, build the URL from it and a path under accountHandlerService,
 * build a key with InterfNameConstants.buildStr, and call postProcess with the shared mapTypeRef.
 */
package com.xc.opal.interfaces.impldev.accounthandler;

import com.xc.opal.common.resttemplate.adapter.AdapterBaseService;
import com.xc.opal.common.resttemplate.adapter.builder.HttpMapBuilder;
import com.xc.opal.interfaces.InterfNameConstants;
import com.xc.opal.interfaces.accounthandler.IAccountHandlerService;
import com.xc.opal.model.isc.UserModel;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.stereotype.Component;

/**
 * As a Spring component this is normally a single shared instance. Its only field is assigned once
 * at construction and never changed, and each call builds its own parameter map, so concurrent
 * calls share no mutable state here.
 */
@Component
public class AccountHandlerServiceImplDev  extends AdapterBaseService implements IAccountHandlerService {

    /**
     * The anonymous subclass keeps the full generic type Map<String,Object> available at runtime,
     * so the response can be read as that map type rather than a bare Map class. One instance
     * serves every request in this class.
     */
    TypeReference<Map<String,Object>> mapTypeRef =  new TypeReference<Map<String,Object>>() {};

    @Override
    public Map<String, Object> getQrCodeToken() {
        // A new map per call keeps the parameters of separate requests apart.
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("getQrCodeTokenFlag","02");//默认使用不带过期时间的接口
        // Flag 02 goes out with no validDuration key; the int overload below sends 01 together
        // with a duration.
        return getQrCodeToken(restParam);
    }

    @Override
    public Map<String, Object> getQrCodeToken(int validDuration) {
        Map<String,Object> restParam = new HashMap<>();
        restParam.put("getQrCodeTokenFlag","01");
        // The int is sent as a decimal string, for example 600 becomes "600". There is no range
        // check, so zero or negative values are passed on as given.
        restParam.put("validDuration",String.valueOf(validDuration));
        return getQrCodeToken(restParam);
    }

    /**
     * Routing helper for both getQrCodeToken overloads; it adds nothing to restParam and only
     * derives the URL and key.
     */
    private Map<String,Object> getQrCodeToken(Map<String,Object> restParam){
        String appId = getAppId();
        // The URL and the key are both built from the same appId, so each request is addressed and
        // keyed for the same application.
        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/getQrCodeToken");
        String restKey = InterfNameConstants.buildStr(appId,"getQrCodeToken");
        // The raw Map cast is unchecked, so whatever postProcess returns is handed back without
        // checking that its entries really are String to Object.
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> updateVerifyLoginTable(String account, String qrCodeToken) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("account",account);
        restParam.put("token",qrCodeToken);
        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/updateVerifyLoginTable");
        String restKey = InterfNameConstants.buildStr(appId,"updateVerifyLoginTable");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> getUserInfo(String qrCodeToken) {
        Map<String, Object> restParam = new HashMap<>();
        // Flag 01 looks up by QR token. The overloads below send 02 with account and password, and
        // 03 with phone, SMS code and random code, all to the same getUserInfo path and key.
        restParam.put("getUserInfoFlag","01");
        restParam.put("token",qrCodeToken);
        return getUserInfo(restParam);
    }

    @Override
    public Map<String, Object> getUserInfo(String account, String password) {
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("getUserInfoFlag","02");
        restParam.put("account",account);
        restParam.put("password",password);
        return getUserInfo(restParam);
    }

    @Override
    public Map<String, Object> getUserInfo(String phone, String smsCode, String smsRandomCode) {
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("getUserInfoFlag","03");
        restParam.put("phone",phone);
        // The SMS code goes under token and the random code under randomCode, the same pairing
        // used by the registration, phone-change and verification methods.
        restParam.put("token",smsCode);
        restParam.put("randomCode",smsRandomCode);
        return getUserInfo(restParam);
    }

    private Map<String,Object> getUserInfo(Map<String, Object> restParam){
        String appId = getAppId();

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/getUserInfo");
        String restKey = InterfNameConstants.buildStr(appId,"getUserInfo");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    /**
     * Shared by the four SMS overloads. Callers set getSmsCodeFlag and getSmsCodeType, and this
     * helper only adds the routing.
     */
    private Map<String,Object> getSmsCode(Map<String, Object> restParam){
        String appId = getAppId();

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/getSmsCode");
        String restKey = InterfNameConstants.buildStr(appId,"getSmsCode");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> getSmsCodeOfLogin(String phone) {
        Map<String, Object> restParam = new HashMap<>();
        // Flag 02 sends no validDuration, matching the no-argument getQrCodeToken pattern.
        restParam.put("getSmsCodeFlag","02");
        restParam.put("getSmsCodeType","01");//短信验证码使用的场景，01登录场景，02注册场景
        restParam.put("phone",phone);
        return getSmsCode(restParam);
    }

    @Override
    public Map<String, Object> getSmsCodeOfLogin(String phone, int validDuration) {
        Map<String, Object> restParam = new HashMap<>();
        // Flag 01 adds validDuration. For example, a phone with 120 yields getSmsCodeFlag=01,
        // getSmsCodeType=01, phone, and validDuration="120".
        restParam.put("getSmsCodeFlag","01");
        restParam.put("getSmsCodeType","01");
        restParam.put("phone",phone);
        restParam.put("validDuration",String.valueOf(validDuration));
        return getSmsCode(restParam);
    }

    @Override
    public Map<String, Object> getSmsCodeOfRegister(String phone) {
        Map<String, Object> restParam = new HashMap<>();
        // Same as the login variant except that the type is 02, so login and registration codes
        // reach one path and differ only in that entry.
        restParam.put("getSmsCodeFlag","02");
        restParam.put("getSmsCodeType","02");//短信验证码使用的场景，01登录场景，02注册场景
        restParam.put("phone",phone);
        return getSmsCode(restParam);
    }

    @Override
    public Map<String, Object> getSmsCodeOfRegister(String phone, int validDuration) {
        Map<String, Object> restParam = new HashMap<>();
        // Registration variant with a duration; only getSmsCodeType separates it from the timed
        // login request.
        restParam.put("getSmsCodeFlag","01");
        restParam.put("getSmsCodeType","02");
        restParam.put("phone",phone);
        restParam.put("validDuration",String.valueOf(validDuration));
        return getSmsCode(restParam);
    }

    @Override
    public Map<String, Object> modifyPassword(String account, String oldPassword, String newPassword) {
        Map<String, Object> restParam = new HashMap<>();
        // The selector key is named modifyPassword rather than following the ...Flag pattern used
        // elsewhere, so the receiving side reads the choice under that name. Value 01 sends the
        // account with the old and new passwords.
        restParam.put("modifyPassword","01");
        restParam.put("account",account);
        restParam.put("oldPassword",oldPassword);
        restParam.put("newPassword",newPassword);
        return modifyPassword(restParam);
    }

    @Override
    public Map<String, Object> modifyPassword(String phone, String smsCode, String smsRandomCode, String newPassword) {
        Map<String, Object> restParam = new HashMap<>();
        // Value 02 switches to SMS proof: phone, code and random code replace the account and old
        // password, and newPassword is sent in both forms.
        restParam.put("modifyPassword","02");
        restParam.put("phone",phone);
        restParam.put("token",smsCode);
        restParam.put("randomCode",smsRandomCode);
        restParam.put("newPassword",newPassword);
        return modifyPassword(restParam);
    }

    private Map<String,Object> modifyPassword(Map<String, Object> restParam){
        String appId = getAppId();
        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/modifyPassword");
        String restKey = InterfNameConstants.buildStr(appId,"accountHandlerService/modifyPassword");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> registerUserByPhone(String phone, String smsCode, String smsRandomCode) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("phone",phone);
        restParam.put("token", smsCode);
        restParam.put("randomCode", smsRandomCode);
        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/registerUserByPhone");
        String restKey = InterfNameConstants.buildStr(appId,"registerUserByPhone");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> registerUserByPhone(String phone, String smsCode, String smsRandomCode, UserModel userModel) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("phone",phone);
        restParam.put("token", smsCode);
        restParam.put("randomCode", smsRandomCode);
        restParam.put("userName",userModel.getUserName());
        restParam.put("password",userModel.getUserPassword());
        restParam.put("email",userModel.getEmail());
        restParam.put("sexCode",userModel.getSexCode());

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/registerUserByPhone");
        String restKey = InterfNameConstants.buildStr(appId,"registerUserByPhone");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> registerUserByPhoneAndLogin(String phone, String smsCode, String smsRandomCode) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("phone",phone);
        restParam.put("token", smsCode);
        restParam.put("randomCode",smsRandomCode);

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/registerUserByPhoneAndLogin");
        String restKey = InterfNameConstants.buildStr(appId,"registerUserByPhoneAndLogin");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> registerUserByPhoneAndLogin(String phone, String smsCode, String smsRandomCode,UserModel userModel) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("phone",phone);
        restParam.put("token", smsCode);
        restParam.put("randomCode",smsRandomCode);
        restParam.put("userName",userModel.getUserName());
        restParam.put("password",userModel.getUserPassword());
        restParam.put("email",userModel.getEmail());
        restParam.put("sexCode",userModel.getSexCode());

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/registerUserByPhoneAndLogin");
        String restKey = InterfNameConstants.buildStr(appId,"registerUserByPhoneAndLogin");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    /**
     * Password-based phone change. It sends no modifyPhoneFlag, whereas the SMS overload below
     * sends flag 01 to the same path and key.
     */
    public Map<String, Object> modifyPhone(String account, String password, String phone) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("account",account);
        restParam.put("password", password);
        restParam.put("phone", phone);

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/modifyPhone");
        String restKey = InterfNameConstants.buildStr(appId,"modifyPhone");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> modifyPhoneAndUpdateAccount(String account, String password, String phone) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("account",account);
        restParam.put("password", password);
        restParam.put("phone", phone);

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/modifyPhoneAndUpdateAccount");
        String restKey = InterfNameConstants.buildStr(appId,"modifyPhoneAndUpdateAccount");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }


    @Override
    public Map<String, Object> modifyPhone(String account, String phone, String smsCode, String smsRandomCode) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("account",account);
        restParam.put("phone", phone);
        restParam.put("token", smsCode);
        restParam.put("randomCode", smsRandomCode);
        restParam.put("modifyPhoneFlag","01");

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/modifyPhone");
        String restKey = InterfNameConstants.buildStr(appId,"modifyPhone");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> modifyPhoneAndUpdateAccount(String account, String phone, String smsCode, String smsRandomCode) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("account",account);
        restParam.put("phone", phone);
        restParam.put("token", smsCode);
        restParam.put("randomCode", smsRandomCode);
        // Flag 01 separates this SMS form from the password form of modifyPhoneAndUpdateAccount,
        // which sends no flag.
        restParam.put("modifyPhoneAndUpdateAccountFlag","01");

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/modifyPhoneAndUpdateAccount");
        String restKey = InterfNameConstants.buildStr(appId,"modifyPhoneAndUpdateAccount");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> verifyQrCodeToken(String qrCodeToken) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("token", qrCodeToken);

        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/verifyQrCodeToken");
        String restKey = InterfNameConstants.buildStr(appId,"verifyQrCodeToken");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }

    @Override
    public Map<String, Object> verifySmsCodeToken(String phone, String smsCode, String smsRandomCode) {
        String appId = getAppId();
        Map<String, Object> restParam = new HashMap<>();
        restParam.put("phone", phone);
        restParam.put("token", smsCode);
        restParam.put("randomCode", smsRandomCode);
        String restUrl = HttpMapBuilder.getRestFullUrlOfPost(appId, "accountHandlerService/verifySmsCodeToken");
        String restKey = InterfNameConstants.buildStr(appId,"verifySmsCodeToken");
        return (Map) postProcess(restUrl, restKey, restParam,mapTypeRef);
    }
}
