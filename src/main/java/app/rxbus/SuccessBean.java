/*
 * Envelope for bus events that holds the payload and a command string. The command is the payload
 * itself when the payload is a String, and a fixed marker otherwise. For example, post("refresh")
 * gives the command refresh, while post(5) gives the marker with data 5.
 */
package app.rxbus;

/**
 * @Description successbean
 */
public class SuccessBean<T> {
    public String command;
    public T data;

    public SuccessBean(T data) {
        if (data instanceof String) {
            command = (String) data;
        } else {
            command = "Belong_oo_Cj";
        }
        this.data = data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }


    @Override
    public String toString() {
        return "SuccessBean{" +
                "command='" + command + '\'' +
                ", t=" + data +
                '}';
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }


}
