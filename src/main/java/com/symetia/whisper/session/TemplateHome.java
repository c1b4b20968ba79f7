/*
 * Conversation-scoped home for one Template. The id comes from the templateId request parameter
 * when given, writes set audit fields through populate, remove only marks the template DELETED,
 * and newTemplateCreate restarts the conversation so editing starts from a new instance.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Template;
import com.symetia.whisper.model.helper.Status;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.core.Conversation;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;

@Name("templateHome")
@Scope(ScopeType.CONVERSATION)
public class TemplateHome extends EntityHome<Template> {

  private static final long serialVersionUID = -7492894877680540229L;

  @RequestParameter
  private Long templateId;

  @Begin(join = true)
  public void create() {
    super.create();
  }

  /**
   * The templateId request parameter, when sent, overrides any id set on the home.
   */
  @Override
  public Object getId() {
    if (templateId == null) {
      return super.getId();
    } else {
      return templateId;
    }
  }

  /**
   * Sets the home's id rather than the templateId field, so a request parameter still takes
   * precedence in getId and getTemplateId.
   */
  public void setTemplateId(Long id) {
    this.setId(id);
  }

  public Long getTemplateId() {
    return (Long) getId();
  }

  /**
   * Ends the current conversation and begins a new one without joining, so conversation-scoped
   * components, this home among them, are created anew for the edit view.
   */
  @End(beforeRedirect = true)
  public String newTemplateCreate() {
    Conversation.instance().end();
    Conversation.instance().begin(false, false);
    return "/secure/templates/templateEdit.seam";
  }

  @Override
  public String update() {
    this.populate();
    return super.update();
  }

  /*
   * Create
   */
  @Override
  public String persist() {
    this.populate();
    return super.persist();

  }

  /**
   * The row stays: populate sets the update fields, the status becomes DELETED, and update saves
   * it.
   */
  @Override
  public String remove() {

    this.populate();
        
    this.getInstance().setStatus(Status.FormStatus.DELETED.toString());
    
    return super.update();
  }

  private void populate() {

    if (!isManaged()) {
      this.getInstance().setCreateDate(new Date());
      this.getInstance().setCreatedBy(Identity.instance().getCredentials().getUsername());      
      this.getInstance().setStatus(Status.FormStatus.ACTIVE.toString());
    }
    else
    {
      this.getInstance().setUpdateDate(new Date());
      this.getInstance().setUpdatedBy(Identity.instance().getCredentials().getUsername());
    }
  }
  
  @Override
  protected Template createInstance()
  {
    Template template = new Template();
    return template;
  }
  
  /**
   * Loads the instance only when an id is defined; without one nothing is created here.
   */
  public void load()
  {
    if (isIdDefined())
    {
      wire();
    }
  }
  

  public void wire()
  {
    getInstance();
  }
  
  public boolean isWired()
  {
    return true;
  }

  /**
   * Returns null when no id is defined, instead of the fresh instance getInstance would create.
   */
  public Template getDefinedInstance()
  {
    return isIdDefined() ? getInstance() : null;
  }  
  
}
