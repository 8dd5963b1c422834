/*
 * Describes one row of a multi-type list, either a grade entry or a title row, selected by
 * itemType and reported through getItemType, together with its name, category, ID, subject list
 * and checked flag.
 */
package com.garrora.gongyi.model.login.entity;

import com.garrora.gongyi.model.servvice.entity.Subject;
import com.garrora.gongyi.work.widget.recycleviewadapter.entity.MultiItemEntity;

import java.util.ArrayList;

public class GradeCourse implements MultiItemEntity {

    public static final int TYPE_SCHOOL_GRADE = 0; //年级

    public static final int TYPE_SCHOOL_TITLE = 1;


    public String category;

    public String name;

    public int itemType;

    public ArrayList<Subject> gradeSubject;

    public boolean isCheck;

    public int id;

    public GradeCourse(String category, String name, int id,int itemType, ArrayList<Subject> gradeSubject) {
        this.category = category;
        this.name = name;
        this.itemType = itemType;
        this.gradeSubject = gradeSubject;
        this.id = id;
    }

    /**
     * Leaves itemType at 0, which equals TYPE_SCHOOL_GRADE, gradeSubject null and isCheck false.
     */
    public GradeCourse() {
    }

    /**
     * Returns the value set in the constructor or assigned later, so a list adapter can choose a
     * row layout from it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
