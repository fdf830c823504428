package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * The customer's profile as the profile screen loads and saves it.
 */
public class MyInfoBean implements Serializable {

    /** The reward for completing the profile; 0 once it has been given. */
    private double integralNum;
    private String nickName;
    /** Real name. */
    private String fullName;
    /** "Y" for male, "X" for female, "" when not set. */
    private String sex;
    /** yyyy-MM-dd, "" when not set. */
    private String birthDay;
    private String workUnit;
    private String address;
    private String phone;
    /** Avatar URL. */
    private String logo;

    public double getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(double integralNum) {
        this.integralNum = integralNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
