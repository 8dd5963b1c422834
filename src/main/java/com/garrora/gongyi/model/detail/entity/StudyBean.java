/*
 * Holds login streak days, average score and finished tasks for the home header.
 */
package com.garrora.gongyi.model.detail.entity;

public class StudyBean {


    public int continuesLoginDay;
    public int averageScore;
    public int finishTask;
}
