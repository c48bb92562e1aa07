/*
 * A call job for one channel type, holding a priority, an ordered list of CallTarget entries, an
 * optional source string and an isCallApp flag. The constructors copy the targets into the task's
 * own list. SerialCall polls tasks from CallQueue by priority, checks the channel's account state,
 * then dials the targets. CallQueue.removeTask uses equalTo to find tasks that match by value.
 */
package com.taldabex.qtalk.mix.call.policy;

import com.taldabex.qtalk.mix.call.CallTarget;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫的对象
 */
public class CallTask {

    /**
     * Default priority; CallQueue polls larger values first, so a task at 2 leaves the queue
     * before one at 1.
     */
    private int priority = 1;

    private ChannelType type;

    private boolean isCallApp = false;

    /**
     * The constructors and setData copy element references into this owned list, so later changes
     * to a caller's list do not reach the task.
     */
    private List<CallTarget> data = new ArrayList<>();

    private String source;

    public CallTask() {

    }


    public CallTask(ChannelType type, CallTarget target) {
        this(1, type, target);
    }

    public CallTask(ChannelType type, List<CallTarget> targets) {
        this(1, type, targets);
    }

    public CallTask(int priority, ChannelType type, CallTarget target) {
        this(priority, type, target, null, false);
    }

    public CallTask(int priority, ChannelType type, List<CallTarget> targets) {
        this(priority, type, targets, null, false);
    }


    /**
     * The shorter list constructors land here with a null source and isCallApp false; a null
     * targets list throws in the loop.
     */
    public CallTask(int priority,ChannelType type, List<CallTarget> targets,String source,boolean isCallApp) {
        this.type = type;
        this.priority = priority;
        this.source = source;
        this.isCallApp = isCallApp;
        for (CallTarget t : targets) {
            data.add(t);
        }
    }

    public CallTask(int priority, ChannelType type, CallTarget target, String source,boolean isCallApp) {
        this.priority = priority;
        this.type = type;
        this.source = source;
        this.isCallApp = isCallApp;
        // A null target is still added, so pickFirst can return null for a one-element task.
        data.add(target);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public ChannelType getType() {
        return type;
    }

    public boolean isCallApp() {
        return isCallApp;
    }

    public String getSource() {
        return source;
    }

    public void setCallApp(boolean callApp) {
        isCallApp = callApp;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    /**
     * Clears before copying, so passing in the list that getData returns leaves the task empty.
     */
    public void setData(List<CallTarget> data) {
        this.data.clear();
        for (CallTarget t : data) {
            this.data.add(t);
        }
    }

    /**
     * Returns the live list, so edits through it change what execTask dials and what equalTo
     * compares.
     */
    public List<CallTarget> getData() {
        return data;
    }


    public CallTarget pickFirst() {
        if (data.size() > 0) {
            return data.get(0);
        }

        return null;
    }

    /**
     * Matches by value on type, priority, isCallApp, source and the targets, using
     * CallTarget.equals for membership; order is ignored, so [A, B] matches [B, A].
     */
    public boolean equalTo(CallTask task) {
        if(data == null || task == null || type == null){
            return  false;
        }
        if(type != task.type){
            return false;
        }

        if(priority != task.priority){
            return false;
        }

        if(isCallApp != task.isCallApp){
            return false;
        }

        // Compares source by value, so two equal strings held in different objects count as
        // the same.
        if(source == null ? task.source != null : !source.equals(task.source)){
            return false;
        }
        int size = data.size();
        // A task with no targets never matches, not even itself.
        if(size <= 0 || size != task.data.size()){
            return false;
        }

        for (CallTarget target : task.data) {
            if(!data.contains(target)){
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "CallTask{" +
                "priority=" + priority +
                ", type=" + type +
                ", isCallApp=" + isCallApp +
                ", source=" + source +
                ", data=" + data +
                '}';
    }
}
