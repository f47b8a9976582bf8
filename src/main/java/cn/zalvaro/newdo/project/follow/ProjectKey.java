/*
 * A serializable holder for one name string, with a fixed serial version that getVersion returns
 * as a number.
 */
package cn.zalvaro.newdo.project.follow;

import java.io.Serializable;

public class ProjectKey implements Serializable {

    private static final long serialVersionUID = 1L;

    public static long getVersion() {

        return serialVersionUID;
    }

    private String name;

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }
}
