/*
 * Seam query over Task entities whose filters come from the example task held in the task field:
 * each restriction reads one of its properties through EL, and Seam leaves out a restriction whose
 * value is null or empty. Finder methods set properties on that example, change order and page
 * size, and run the query, so settings from one call stay on the instance for the next.
 * getCreateTaskByName also uses the injected TaskHome to persist a new task when no matching one
 * is found.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Role;
import com.symetia.whisper.model.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("taskList")
public class TaskList extends EntityQuery<Task> {

  @In(create = true)
  private TaskHome taskHome;
  
  private static final long serialVersionUID = 2979946605983634861L;

  private Task task = new Task();

  /**
   * Text fields match case-insensitively by prefix, so a name of "rev" matches "Review" and
   * "Revise"; dynamic is an exact match.
   */
  private static final String[] RESTRICTIONS = {
          "lower(task.createdBy) like lower(concat(#{taskList.task.createdBy},'%'))",
          "lower(task.menuName) like lower(concat(#{taskList.task.menuName},'%'))",
          "lower(task.name) like lower(concat(#{taskList.task.name},'%'))",
          "lower(task.status) like lower(concat(#{taskList.task.status},'%'))",
          "lower(task.taskDescription) like lower(concat(#{taskList.task.taskDescription},'%'))",
          "lower(task.updatedBy) like lower(concat(#{taskList.task.updatedBy},'%'))",
          "task.dynamic = #{taskList.task.dynamic}",
          "lower(task.url) like lower(concat(#{taskList.task.url},'%'))"
      };

  
  public TaskList() {
    setEjbql("select task from Task task");
    setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
    // Default page size; getActiveTaskList raises it to 50000.
    setMaxResults(25);
  }

  /**
   * "ACTIVE" is applied as a prefix, so any status starting with "active" in any case also
   * matches. Other properties already set on the example, such as a name left by
   * getCreateTaskByName, still filter the result.
   */
  public List<Task> getActiveTaskList() {
    this.getTask().setDynamic(false);
    this.getTask().setStatus("ACTIVE");
    setOrder("task.role.name, task.name");
    setMaxResults(50000);
    return this.getResultList();
  }
  
  /**
   * Same filters and order as getActiveTaskList, but the page size stays as it is: 25 unless an
   * earlier call on this instance changed it.
   */
  public List<Task> getNonDynamicTaskList() {
      this.getTask().setDynamic(false);
      this.getTask().setStatus("ACTIVE");
      setOrder("task.role.name, task.name");
      setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));

      return this.getResultList();
  }
  
  /**
   * Looks the task up by name with dynamic=true and status ACTIVE, and returns the one whose name
   * equals the name asked for. Only when none does it create a task. The dynamic argument is applied only to a
   * newly created task.
   */
  public Task getCreateTaskByName(String name, Role role, String taskDescription,
          String url, Integer defaultDuration, Boolean dynamic) {
    this.getTask().setName(name);
    this.getTask().setDynamic(true);
    this.getTask().setStatus("ACTIVE");
    setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));

    
    // The name restriction is a prefix match, so the results are scanned for an exact name; only
    // rows in the current result page are checked.
    if(getResultCount() > 0) {
      for (Task t : getResultList()) {
        if (t.getName().equals(name)) {
          return t;
        }
      }
    }

    //No task so create one
    
    taskHome.setInstance(new Task());
    taskHome.getInstance().setName(name);
    taskHome.getInstance().setDefaultDuration(defaultDuration);
    taskHome.getInstance().setRole(role);
    taskHome.getInstance().setTaskDescription(taskDescription);
    taskHome.getInstance().setUrl(url);
    taskHome.getInstance().setDynamic(dynamic);
    // persist runs TaskHome.populate, which sets creation date, creator and ACTIVE status on the
    // new task.
    taskHome.persist();
    
    return taskHome.getInstance();

  }

  
  public Task getTask() {
    return task;
  }

  public void setTask(Task task) {
    this.task = task;
  }

  /**
   * Names of the tasks returned by getActiveTaskList, in role-then-name order.
   */
  public Object[] getActiveTasksString() {

      List<String> temp = new ArrayList<String>();

      for (Task t : getActiveTaskList())
          temp.add(t.getName());

      return temp.toArray();
  }

}
