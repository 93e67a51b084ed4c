/*
 * Mutable statics copied into every ErrorBean that the bus helper builds.
 */
package app.rxbus;

/**
 * @Description 消息总线出错时上报的错误码和说明
 */
public class ErrorConstants {

    public static String errorCode = "-8007";
    public static String errorMessage = "RxBus出现异常";

}
