/*
 * Carries an error code and a description as strings, handed to bus callbacks when a stream fails.
 * toString prints both values in quotes.
 */
package app.rxbus;

/**
 * @Description errorbean
 */
public class ErrorBean {
    public ErrorBean(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String code;

    public String desc;

    @Override
    public String toString() {
        return "ErrorBean{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
