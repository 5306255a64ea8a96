/*
 * Holds the integer codes for RoleStatus, 0 and 1, as constants of an annotation type.
 */
package com.qualaren.ycl.teacher;

public class Define {

  /**
   * 校区角色，管理员或个人
   */
  public @interface RoleStatus {
    int ADMIN = 0;
    int PERSONAL = 1;
  }
}
