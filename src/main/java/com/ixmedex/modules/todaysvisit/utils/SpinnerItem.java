/*
 * Row model for the multi-select dialog: a label, a tag string and a mutable checked flag that the
 * list adapter and the spinner update as rows toggle.
 */
package com.ixmedex.modules.todaysvisit.utils;

public class SpinnerItem{
    private String name;
    private String tag;
    private boolean checked;
    public SpinnerItem(String _name, String _tag, boolean _checked){
        this.name = _name;
        this.tag = _tag;
        this.checked = _checked;
    }
    public String getName(){
        return name;
    }
    public boolean isChecked(){
        return checked;
    }
    public void setChecked(boolean _checked){
        this.checked = _checked;
    }
}
