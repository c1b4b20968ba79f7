/*
 * Seam query over Template entities filtered by the example template's name and status and ordered
 * by name, with extra lookups by exact name and by ACTIVE status.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Template;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Query;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("templateList")
public class TemplateList extends EntityQuery<Template> {

  private static final long serialVersionUID = 8773762866946836211L;

  private static final String EJBQL = "select template from Template template";

  /**
   * Both filters match case-insensitively anywhere in the text, so "plan" matches "Project Plan".
   */
  private static final String[] RESTRICTIONS = {
      "lower(template.name) like lower(concat('%',#{templateList.template.name},'%'))",
      "lower(template.status) like lower(concat('%',#{templateList.template.status},'%'))" };

  private Template template = new Template();

  public TemplateList() {
    setEjbql(EJBQL);
    setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
    setOrder("template.name");
  }
  
  public Template getTemplate() {
    return template;
  }
  
  /**
   * Requires exactly one ACTIVE template with this name: JPA getSingleResult throws
   * NoResultException for none and NonUniqueResultException for more than one.
   */
  public Template getTemplateByName(String templateName)
  {
    StringBuffer sql = new StringBuffer("from Template t where t.name=:name and t.status='ACTIVE'");
    Query q = getEntityManager().createQuery(sql.toString());
    q.setParameter("name", templateName);
    return (Template) q.getSingleResult();
  }
  
  /**
   * Replaces the base query on this instance, so later calls such as getActiveTemplatesString also
   * see only ACTIVE templates.
   */
  public List<Template> getActiveTemplates()
  {
    setEjbql("select template from Template template where template.status = 'ACTIVE'");
    setOrder("name");
    
    return this.getResultList();
    
  }
  
  public Object[] getActiveTemplatesString()
  {
      List<String> temp = new ArrayList<String>();

      for (Template t : getResultList())
           temp.add(t.getName());      
   
      return temp.toArray();
  }
}
