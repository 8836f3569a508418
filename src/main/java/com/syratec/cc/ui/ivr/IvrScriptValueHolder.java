package com.syratec.cc.ui.ivr;

import com.syratec.cc.interfaces.IvrScriptLightValue;
import com.syratec.cc.interfaces.IvrScriptValue;
import com.syratec.cc.ui.ivr.common.IVRTranslator;
import com.syratec.inf.interfaces.NamedIdObject;
import com.syratec.ui.mvc.ModelException;
import com.syratec.util.StrUtils;

import java.io.IOException;
import java.io.StringReader;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Wraps either a full or a light script value and forwards id, name, description and attributes to
 * it. Setters write through to the wrapped object, so anything else holding that object sees the
 * change.
 */
public abstract class IvrScriptValueHolder implements NamedIdObject<Long> {
  //~ Static methods ===============================================================================

  /**
   * Creates new instance based on specified full value.
   *
   * @param fullScriptValue the full script value
   * @return the IVR script value holder
   */
  public static IvrScriptValueHolder createFromFullValue(
      final IvrScriptValue fullScriptValue) {
    // The value is not checked; a null value fails on the first forwarded call.
    return new FullScriptValueHolder(fullScriptValue);
  }

  /**
   * Creates new instance based on specified light value.
   *
   * @param lightScriptValue the light script value
   * @return the IVR script value holder
   */
  public static IvrScriptValueHolder createFromLightValue(
      final IvrScriptLightValue lightScriptValue) {
    return new LightScriptValueHolder(lightScriptValue);
  }

  //~ Methods ======================================================================================

  /**
   * The method tries to get full IVR script value.<br> If the holder has no full script value,
   * null is returned.
   *
   * @return script value or null if is not initialized
   */
  public IvrScriptValue tryGetFullScriptValue() {
    // Light holders keep this default, so they never expose a full value; only the full holder
    // overrides it.
    return null;
  }
  
  /**
   * Gets the full script value if it was initialized.<br> 
   * If full script value was not initialized before, {@link ModelException} is thrown. 
   *
   * @return IVR script value (never null)
   * @throws ModelException if full value was not initialized
   */
  public IvrScriptValue getFullScriptValue() throws ModelException {
    final IvrScriptValue result = tryGetFullScriptValue();
    if (result == null) {
      throw new ModelException("Cannot access full IVR script value for " + getName());
    }
    return result;
  }

  public abstract void setId(final Long id); 
  
  @Override
  public abstract Long getId();

  @Override
  public abstract String getName();
  
  public abstract String getDescription();

  public abstract void setDescription(final String description);
  
  /**
   * The description is run through the translator first, and the result is then stripped to plain
   * text.
   */
  public String getDescriptionAsPlainText() {
    final String descrHtml = IVRTranslator.translateIvrScriptDescription(this);
    return htmlToPlainText(descrHtml);
  }
  
  public abstract void setName(final String name);
  
  public abstract void setAttribute(String key, Object value);
  
  public abstract Object getAttribute(String key);
  
  /**
   * Converts HTML to plain text. A null or blank input is returned unchanged. Each text run is
   * appended as the parser hands it over, with its own spaces. A newline is added only before a flow-breaking tag
   * that follows some text, so leading breaks are dropped and several breaks in a row collapse to
   * one. For example, "<p>Hello</p><p>World</p>" gives "Hello\nWorld".
   */
  private static String htmlToPlainText(final String htmlText) {
    final String result;
    if (StrUtils.isBlank(htmlText)) {
      result = htmlText;
    } else {
      final StringBuilder plainText = new StringBuilder();
      final HTMLEditorKit.ParserCallback parserCallback = new HTMLEditorKit.ParserCallback() {
        // Set once text has been written, so a newline never starts the output and never repeats.
        private boolean readyForNewline;
        
        @Override
        public void handleText(final char[] data, final int pos) {
            // Each run keeps its own spaces, so inline runs that sit next to each other keep their gap.
            plainText.append(data);
            readyForNewline = true;
        }
        
        @Override
        public void handleStartTag(final HTML.Tag t, final MutableAttributeSet a, final int pos) {
            if (readyForNewline && t.breaksFlow()) {
                plainText.append("\n");
                readyForNewline = false;
            }
        }
        
        @Override
        public void handleSimpleTag(final HTML.Tag t, final MutableAttributeSet a, final int pos) {
            // Simple tags such as line breaks have no start/end pair, so they go through the same
            // newline rule as start tags.
            handleStartTag(t, a, pos);
        }
      };
      try {
        // The third argument is true, so a charset declared in the markup is ignored and does not
        // make the parser throw; parsing just carries on.
        new ParserDelegator().parse(new StringReader(htmlText), parserCallback, true);
        result = plainText.toString();
      } catch (IOException e) {
        // On a read failure the raw HTML is returned rather than partial text.
        return htmlText;
      }
    }
    return result;
  }
  
  //~ Inner Classes ================================================================================
  
  /**
   * The implementation of IVR script value holder containing full script value.
   */
  @SuppressWarnings("javadoc")
  @EqualsAndHashCode(callSuper = false)
  @ToString
  private static final class FullScriptValueHolder extends IvrScriptValueHolder {
    private final IvrScriptValue fullScriptValue;

    /**
     * Instantiates a new full script value holder.
     *
     * @param fullScriptValue the full script value
     */
    private FullScriptValueHolder(final IvrScriptValue fullScriptValue) {
      this.fullScriptValue = fullScriptValue;
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#tryGetFullScriptValue()
     */
    @Override
    public IvrScriptValue tryGetFullScriptValue() {
      return this.fullScriptValue;
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setId(java.lang.Long)
     */
    @Override
    public void setId(final Long scriptId) {
      this.fullScriptValue.setId(scriptId);
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getId()
     */
    @Override
    public Long getId() {
      return this.fullScriptValue.getId();
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getName()
     */
    @Override
    public String getName() {
      return this.fullScriptValue.getName();
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getDescription()
     */
    @Override
    public String getDescription() {
      return this.fullScriptValue.getDescription();
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(final String description) {
      this.fullScriptValue.setDescription(description);
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setName(java.lang.String)
     */
    @Override
    public void setName(final String name) {
      this.fullScriptValue.setName(name);
    }
    
    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setAttribute(java.lang.String, java.lang.Object)
     */
    @Override
    public void setAttribute(final String key, final Object value) {
      this.fullScriptValue.setAttribute(key, value);
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getAttribute(java.lang.String)
     */
    @Override
    public Object getAttribute(final String key) {
      return this.fullScriptValue.getAttribute(key);
    }

  }

  /**
   * The implementation of IVR script value holder containing light script value.
   */
  @EqualsAndHashCode(callSuper = false)
  @ToString
  private static final class LightScriptValueHolder extends IvrScriptValueHolder {
    private final IvrScriptLightValue lightScriptValue;

    /**
     * Instantiates a new light script value holder.
     *
     * @param lightScriptValue the light script value
     */
    private LightScriptValueHolder(final IvrScriptLightValue lightScriptValue) {
      this.lightScriptValue = lightScriptValue;
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setId(java.lang.Long)
     */
    @Override
    public void setId(final Long scriptId) {
      this.lightScriptValue.setId(scriptId);
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getId()
     */
    @Override
    public Long getId() {
      return this.lightScriptValue.getId();
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getName()
     */
    @Override
    public String getName() {
      return this.lightScriptValue.getName();
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getDescription()
     */
    @Override
    public String getDescription() {
      return this.lightScriptValue.getDescription();
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(final String description) {
      this.lightScriptValue.setDescription(description);
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setName(java.lang.String)
     */
    @Override
    public void setName(final String name) {
      this.lightScriptValue.setName(name);
    }
    
    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#setAttribute(java.lang.String, java.lang.Object)
     */
    @Override
    public void setAttribute(final String key, final Object value) {
      this.lightScriptValue.setAttribute(key, value);
    }

    /* (non-Javadoc)
     * @see com.syratec.cc.ui.ivr.IvrScriptValueHolder#getAttribute(java.lang.String)
     */
    @Override
    public Object getAttribute(final String key) {
      return this.lightScriptValue.getAttribute(key);
    }

  }

}
