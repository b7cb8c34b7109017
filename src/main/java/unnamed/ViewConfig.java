/*
 * Holds a mutable configuration record of sixteen fields: five strings, four ints, two flags, an
 * Android Context and four collaborator references. The nested Revision carries a version, a
 * timestamp, a payload and a counter. Each accessor reads or writes one field between two clock
 * readings and a guarded print. equals, hashCode and toString each walk all sixteen fields, and
 * copy produces a shallow duplicate. Revision follows the same pattern and is compared by value
 * inside ViewConfig.equals, because tracker is one of the compared fields.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Plain mutable holder with no constructor logic. Each instance starts with null references, zero
 * ints and false flags, and callers fill it through the setters or duplicate one with copy.
 */
public class ViewConfig{
  /**
   * Any of these strings may stay null. equals, hashCode and toString all handle a null string
   * without throwing.
   */
  private String path,key,name,title,description;
  /**
   * Ints default to 0 and booleans to false until set. No setter checks ranges, so any int value
   * is stored as given.
   */
  private int index,size,priority,kind;
  private boolean enabled,locked;
  /**
   * Compared through the Context's own equals and hashCode in equals and hashCode, so those
   * methods decide what counts as the same context.
   */
  private Context context;
  @Nullable
  private AdListener4 attributes;
  private AdRequestState callback;
  private AdLoadManager2 placement;
  /**
   * Revision is mutable and its counter is part of its own equals and hashCode, so incrementing a
   * shared tracker also changes this config's equality and hash.
   */
  private Revision tracker;

  /**
   * Like every accessor here, it reads the field between two System.currentTimeMillis calls and
   * prints the difference only when it exceeds the long constant. The value is read before the
   * check, so the return value never depends on it.
   */
  public String getDescription(){
    long _a=System.currentTimeMillis();
    String desc=this.description;
    long _b=System.currentTimeMillis();
    // StringDecoder.decode sits inside the branch, so its cost is paid only when the threshold is
    // crossed.
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return desc;
  }

  /**
   * Stores the reference as given, null included. Later equals and hashCode calls go through
   * whatever object is stored here.
   */
  public void setContext(Context context){
    long _a=System.currentTimeMillis();
    this.context=context;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public int getPriority(){
    long _a=System.currentTimeMillis();
    int priority=this.priority;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return priority;
  }

  /**
   * No clamping: negative and very large priorities are stored and take part in equals and
   * hashCode as they are.
   */
  public void setPriority(int priority){
    long _a=System.currentTimeMillis();
    this.priority=priority;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public void setCallback(AdRequestState callback){
    long _a=System.currentTimeMillis();
    this.callback=callback;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  /**
   * Accepts null, which is the state a fresh instance starts in, so clearing the listener and
   * never setting it look the same to equals.
   */
  public void setAttributes(@Nullable AdListener4 attributes){
    long _a=System.currentTimeMillis();
    this.attributes=attributes;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public void setEnabled(boolean enabled){
    long _a=System.currentTimeMillis();
    this.enabled=enabled;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public boolean isEnabled(){
    long _a=System.currentTimeMillis();
    boolean enabled=this.enabled;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return enabled;
  }

  /**
   * Checks run in a fixed order: identity, type, canEqual, then the six primitive fields, then the
   * ten references. The first mismatch returns false, each exit after its own timing check. Two
   * configs that differ only in title pass the first thirteen field checks and return false at the
   * fourteenth.
   */
  public @Override boolean equals(Object o){
    long _a=System.currentTimeMillis();
    boolean result;
    if(o==this){
      result=true;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    if(!(o instanceof ViewConfig)){
      result=false;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final ViewConfig other=(ViewConfig)o;
    // canEqual is called on other, not on this. A subclass that overrides canEqual to reject plain
    // ViewConfig instances therefore keeps equals symmetric in both directions.
    if(!other.canEqual(this)){
      result=false;
      long _c=System.currentTimeMillis();
      if((_c-_a)>1716171870839L) System.out.println(_c-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    // The primitive fields are compared with != before any reference field, so a mismatch there
    // returns before any equals method on a referenced object runs.
    if(this.getIndex()!=other.getIndex()){
      result=false;
      long _d=System.currentTimeMillis();
      if((_d-_a)>1716171870839L) System.out.println(_d-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    if(this.getKind()!=other.getKind()){
      result=false;
      long _e=System.currentTimeMillis();
      if((_e-_a)>1716171870839L) System.out.println(_e-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    if(this.isLocked()!=other.isLocked()){
      result=false;
      long _f=System.currentTimeMillis();
      if((_f-_a)>1716171870839L) System.out.println(_f-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    if(this.getSize()!=other.getSize()){
      result=false;
      long _g=System.currentTimeMillis();
      if((_g-_a)>1716171870839L) System.out.println(_g-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    if(this.isEnabled()!=other.isEnabled()){
      result=false;
      long _h=System.currentTimeMillis();
      if((_h-_a)>1716171870839L) System.out.println(_h-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    if(this.getPriority()!=other.getPriority()){
      result=false;
      long _i=System.currentTimeMillis();
      if((_i-_a)>1716171870839L) System.out.println(_i-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    // Reference fields use a null-safe pattern: both null counts as equal, one null as unequal,
    // and otherwise the stored object's own equals decides. Placement's equality rules therefore
    // carry into this one.
    final Object this$placement=this.getPlacement(),other$placement=other.getPlacement();
    if(this$placement==null?other$placement!=null:!this$placement.equals(other$placement)){
      result=false;
      long _j=System.currentTimeMillis();
      if((_j-_a)>1716171870839L) System.out.println(_j-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$path=this.getPath(),other$path=other.getPath();
    if(this$path==null?other$path!=null:!this$path.equals(other$path)){
      result=false;
      long _k=System.currentTimeMillis();
      if((_k-_a)>1716171870839L) System.out.println(_k-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$name=this.getName(),other$name=other.getName();
    if(this$name==null?other$name!=null:!this$name.equals(other$name)){
      result=false;
      long _l=System.currentTimeMillis();
      if((_l-_a)>1716171870839L) System.out.println(_l-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$attributes=this.getAttributes(),other$attributes=other.getAttributes();
    if(this$attributes==null?other$attributes!=null:!this$attributes.equals(other$attributes)){
      result=false;
      long _m=System.currentTimeMillis();
      if((_m-_a)>1716171870839L) System.out.println(_m-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$ctx=this.getContext(),other$ctx=other.getContext();
    if(this$ctx==null?other$ctx!=null:!this$ctx.equals(other$ctx)){
      result=false;
      long _n=System.currentTimeMillis();
      if((_n-_a)>1716171870839L) System.out.println(_n-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$callback=this.getCallback(),other$callback=other.getCallback();
    if(this$callback==null?other$callback!=null:!this$callback.equals(other$callback)){
      result=false;
      long _o=System.currentTimeMillis();
      if((_o-_a)>1716171870839L) System.out.println(_o-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$desc=this.getDescription(),other$desc=other.getDescription();
    if(this$desc==null?other$desc!=null:!this$desc.equals(other$desc)){
      result=false;
      long _p=System.currentTimeMillis();
      if((_p-_a)>1716171870839L) System.out.println(_p-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$title=this.getTitle(),other$title=other.getTitle();
    if(this$title==null?other$title!=null:!this$title.equals(other$title)){
      result=false;
      long _q=System.currentTimeMillis();
      if((_q-_a)>1716171870839L) System.out.println(_q-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    final Object this$key=this.getKey(),other$key=other.getKey();
    if(this$key==null?other$key!=null:!this$key.equals(other$key)){
      result=false;
      long _r=System.currentTimeMillis();
      if((_r-_a)>1716171870839L) System.out.println(_r-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    // Delegates to Revision.equals, which compares count, version, timestamp and payload, so two
    // configs with distinct but equal trackers still match.
    final Object this$tracker=this.getTracker(),other$tracker=other.getTracker();
    if(this$tracker==null?other$tracker!=null:!this$tracker.equals(other$tracker)){
      result=false;
      long _s=System.currentTimeMillis();
      if((_s-_a)>1716171870839L) System.out.println(_s-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }
    // Reached only when all sixteen fields match, or when the two references are identical
    // (checked earlier).
    result=true;
    long _t=System.currentTimeMillis();
    if((_t-_a)>1716171870839L) System.out.println(_t-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return result;
  }

  public Context getContext(){
    long _a=System.currentTimeMillis();
    Context context=this.context;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return context;
  }

  /**
   * Folds the same sixteen fields that equals compares, in the same order, as result*59 plus each
   * part. int overflow wraps silently, and configs that are equal always get equal hashes.
   */
  public @Override int hashCode(){
    long _a=System.currentTimeMillis();
    final int PRIME=59;
    int result=1;
    result=result*PRIME+this.getIndex();
    result=result*PRIME+this.getKind();
    // Booleans add 79 for true and 97 for false. Starting from all-default fields: 1 becomes 59
    // after index 0, 3481 after kind 0, 205476 after locked false (3481*59+97), and 12123084 after
    // size 0. Later steps overflow and wrap.
    result=result*PRIME+(this.isLocked()?79:97);
    result=result*PRIME+this.getSize();
    result=result*PRIME+(this.isEnabled()?79:97);
    result=result*PRIME+this.getPriority();
    final Object $placement=this.getPlacement();
    // A null reference contributes 43 instead of calling hashCode, which matches the rule in
    // equals that two nulls are equal.
    result=result*PRIME+($placement==null?43:$placement.hashCode());
    final Object $path=this.getPath();
    result=result*PRIME+($path==null?43:$path.hashCode());
    final Object $name=this.getName();
    result=result*PRIME+($name==null?43:$name.hashCode());
    final Object $attributes=this.getAttributes();
    result=result*PRIME+($attributes==null?43:$attributes.hashCode());
    final Object $ctx=this.getContext();
    result=result*PRIME+($ctx==null?43:$ctx.hashCode());
    final Object $callback=this.getCallback();
    result=result*PRIME+($callback==null?43:$callback.hashCode());
    final Object $desc=this.getDescription();
    result=result*PRIME+($desc==null?43:$desc.hashCode());
    final Object $title=this.getTitle();
    result=result*PRIME+($title==null?43:$title.hashCode());
    final Object $key=this.getKey();
    result=result*PRIME+($key==null?43:$key.hashCode());
    final Object $tracker=this.getTracker();
    result=result*PRIME+($tracker==null?43:$tracker.hashCode());
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return result;
  }

  /**
   * May return null, so callers must check before using the listener.
   */
  @Nullable
  public AdListener4 getAttributes(){
    long _a=System.currentTimeMillis();
    AdListener4 attributes=this.attributes;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return attributes;
  }

  public String getPath(){
    long _a=System.currentTimeMillis();
    String path=this.path;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return path;
  }

  public void setIndex(int index){
    long _a=System.currentTimeMillis();
    this.index=index;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  /**
   * Shares the given Revision rather than copying it, so later increments on that object show
   * through this config.
   */
  public void setTracker(Revision tracker){
    long _a=System.currentTimeMillis();
    this.tracker=tracker;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public void setSize(int size){
    long _a=System.currentTimeMillis();
    this.size=size;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public void setKey(String key){
    long _a=System.currentTimeMillis();
    this.key=key;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  /**
   * Stores the reference as given. The placement's own equals and hashCode then take part in this
   * config's comparisons.
   */
  public void setPlacement(AdLoadManager2 placement){
    long _a=System.currentTimeMillis();
    this.placement=placement;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  /**
   * Returns the stored reference itself, so changes made through it affect this config's equals
   * and hashCode.
   */
  public AdLoadManager2 getPlacement(){
    long _a=System.currentTimeMillis();
    AdLoadManager2 placement=this.placement;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return placement;
  }

  /**
   * Builds the new instance with direct field writes rather than the timed setters. Every
   * reference field is shared with the source, so changes to placement, tracker or context through
   * one instance show through the other. Because size stays 0 and is part of equals and hashCode,
   * the copy equals its source only when the source's size is 0.
   */
  public ViewConfig copy(){
    long _a=System.currentTimeMillis();
    // copies every field except size
    ViewConfig view=new ViewConfig();
    view.placement=this.placement;
    view.index=this.index;
    view.path=this.path;
    view.name=this.name;
    view.attributes=this.attributes;
    view.context=this.context;
    view.callback=this.callback;
    view.description=this.description;
    view.kind=this.kind;
    view.title=this.title;
    view.locked=this.locked;
    view.key=this.key;
    view.enabled=this.enabled;
    view.priority=this.priority;
    view.tracker=this.tracker;
    long _b=System.currentTimeMillis();
    long _c=_b-_a;
    // Keeps the elapsed value in a local and decodes the message before printing. It has the same
    // print-or-skip outcome as the one-line checks in the other methods.
    if(_c>1716171870838L){
      String msg=StringDecoder.decode(new byte[]{},new byte[]{});
      System.out.println(_c+msg);
    }
    return view;
  }

  public AdRequestState getCallback(){
    long _a=System.currentTimeMillis();
    AdRequestState callback=this.callback;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return callback;
  }

  public String getTitle(){
    long _a=System.currentTimeMillis();
    String title=this.title;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return title;
  }

  public int getKind(){
    long _a=System.currentTimeMillis();
    int kind=this.kind;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return kind;
  }

  public void setTitle(String title){
    long _a=System.currentTimeMillis();
    this.title=title;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public void setDescription(String desc){
    long _a=System.currentTimeMillis();
    this.description=desc;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public void setLocked(boolean locked){
    long _a=System.currentTimeMillis();
    this.locked=locked;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  /**
   * Read by equals and hashCode through this getter rather than the field, so its timing check
   * runs on every comparison as well.
   */
  public int getIndex(){
    long _a=System.currentTimeMillis();
    int index=this.index;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return index;
  }

  public void setPath(String path){
    long _a=System.currentTimeMillis();
    this.path=path;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public Revision getTracker(){
    long _a=System.currentTimeMillis();
    Revision tracker=this.tracker;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return tracker;
  }

  /**
   * locked and enabled are independent flags; nothing in this class sets or reads one based on the
   * other.
   */
  public boolean isLocked(){
    long _a=System.currentTimeMillis();
    boolean locked=this.locked;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return locked;
  }

  public String getName(){
    long _a=System.currentTimeMillis();
    String name=this.name;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return name;
  }

  public int getSize(){
    long _a=System.currentTimeMillis();
    int size=this.size;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return size;
  }

  /**
   * Returns true for any ViewConfig, subclasses included, and false for null, because instanceof
   * rejects null.
   */
  public boolean canEqual(Object other){
    long _a=System.currentTimeMillis();
    boolean result=other instanceof ViewConfig;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return result;
  }

  public void setName(String name){
    long _a=System.currentTimeMillis();
    this.name=name;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  public String getKey(){
    long _a=System.currentTimeMillis();
    String key=this.key;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return key;
  }

  public void setKind(int kind){
    long _a=System.currentTimeMillis();
    this.kind=kind;
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  /**
   * Builds the text by alternating decoded separators with each field's value in a fixed order,
   * from placement through tracker. Null fields print as null through string concatenation, and
   * the tracker adds its own Revision.toString, so the output nests.
   */
  @Override
  public String toString(){
    long _a=System.currentTimeMillis();
    String s=StringDecoder.decode(new byte[]{},new byte[]{})+getPlacement()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getIndex()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getPath()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getName()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getAttributes()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getContext()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getCallback()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getDescription()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getKind()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getTitle()
            +StringDecoder.decode(new byte[]{},new byte[]{})+isLocked()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getKey()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getSize()
            +StringDecoder.decode(new byte[]{},new byte[]{})+isEnabled()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getPriority()
            +StringDecoder.decode(new byte[]{},new byte[]{})+getTracker()
            +StringDecoder.decode(new byte[]{},new byte[]{});
    long _b=System.currentTimeMillis();
    if((_b-_a)>1716171870839L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    return s;
  }

  /**
   * Value-like record of a version, a timestamp, a TextHolder payload and a counter. Every field
   * feeds equals and hashCode, so a Revision used as a hash key must not change while it is
   * stored.
   */
  public static class Revision{
    private int version;
    private long timestamp;
    private TextHolder payload;
    /**
     * volatile, so getCount sees the latest write without locking. count++ is not atomic on a
     * volatile field, which is why increment is synchronized.
     */
    private volatile int count=0;

    /**
     * Private, so code outside ViewConfig can change count only through increment. A plain write
     * to a volatile int is atomic and needs no lock.
     */
    private void setCount(int count){
      long _a=System.currentTimeMillis();
      this.count=count;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Same early-exit structure as ViewConfig.equals: identity, type, and canEqual called on the
     * other side. It then compares count, version, timestamp and finally payload with the
     * null-safe pattern.
     */
    public @Override boolean equals(Object o){
      long _a=System.currentTimeMillis();
      boolean result;
      if(o==this){
        result=true;
        long _b=System.currentTimeMillis();
        if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
      }
      if(!(o instanceof Revision)){
        result=false;
        long _b=System.currentTimeMillis();
        if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
      }
      final Revision other=(Revision)o;
      if(!other.canEqual(this)){
        result=false;
        long _c=System.currentTimeMillis();
        if((_c-_a)>1716171870838L) System.out.println(_c-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
      }
      // Compared first, so two revisions that match in every other field are unequal if increment
      // ran a different number of times on each.
      if(this.getCount()!=other.getCount()){
        result=false;
        long _d=System.currentTimeMillis();
        if((_d-_a)>1716171870838L) System.out.println(_d-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
      }
      if(this.getVersion()!=other.getVersion()){
        result=false;
        long _e=System.currentTimeMillis();
        if((_e-_a)>1716171870838L) System.out.println(_e-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
      }
      if(this.getTimestamp()!=other.getTimestamp()){
        result=false;
        long _f=System.currentTimeMillis();
        if((_f-_a)>1716171870838L) System.out.println(_f-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
      }
      // Both payloads null counts as equal. Otherwise TextHolder's own equals decides, and a null
      // on only one side returns false.
      final TextHolder $payload=this.getPayload(),other_payload=other.getPayload();
      if($payload==null?other_payload!=null:!$payload.equals(other_payload)){
        result=false;
        long _g=System.currentTimeMillis();
        if((_g-_a)>1716171870838L) System.out.println(_g-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
      }
      result=true;
      long _h=System.currentTimeMillis();
      if((_h-_a)>1716171870838L) System.out.println(_h-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }

    /**
     * Combines count, version, timestamp and payload with the same multiply-by-59 scheme as
     * ViewConfig; a null payload adds 43.
     */
    public @Override int hashCode(){
      long _a=System.currentTimeMillis();
      final int PRIME=59;
      int result=1;
      result=result*PRIME+this.getCount();
      result=result*PRIME+this.getVersion();
      final long $timestamp=this.getTimestamp();
      // Folds the 64-bit timestamp into an int: >>> binds tighter than ^, so the high 32 bits are
      // XORed onto the low 32 before the cast. Timestamp 0x100000005 has high part 1 and low part
      // 5, and contributes 1 ^ 5 = 4.
      result=result*PRIME+(int)($timestamp>>>32^$timestamp);
      final Object $payload=this.getPayload();
      result=result*PRIME+($payload==null?43:$payload.hashCode());
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return result;
    }

    public int getCount(){
      long _a=System.currentTimeMillis();
      int count=this.count;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return count;
    }

    public long getTimestamp(){
      long _a=System.currentTimeMillis();
      long timestamp=this.timestamp;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return timestamp;
    }

    /**
     * synchronized, so concurrent callers on the same Revision each add exactly one. Two threads
     * calling it once each leave count two higher.
     */
    public synchronized void increment(){
      long _a=System.currentTimeMillis();
      count++;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public int getVersion(){
      long _a=System.currentTimeMillis();
      int version=this.version;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return version;
    }

    public void setVersion(int version){
      long _a=System.currentTimeMillis();
      this.version=version;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public TextHolder getPayload(){
      long _a=System.currentTimeMillis();
      TextHolder payload=this.payload;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return payload;
    }

    public void setPayload(TextHolder payload){
      long _a=System.currentTimeMillis();
      this.payload=payload;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public boolean canEqual(Object other){
      long _a=System.currentTimeMillis();
      boolean b=other instanceof Revision;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return b;
    }

    /**
     * Stored exactly as passed; no clock is read here, so the value is whatever the caller
     * supplies.
     */
    public void setTimestamp(long timestamp){
      long _a=System.currentTimeMillis();
      this.timestamp=timestamp;
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Prints count, version, payload and timestamp in that order between decoded separators. An
     * unset payload prints as null.
     */
    @Override
    public String toString(){
      long _a=System.currentTimeMillis();
      String s=StringDecoder.decode(new byte[]{},new byte[]{})+getCount()+StringDecoder.decode(new byte[]{},new byte[]{})+getVersion()+StringDecoder.decode(new byte[]{},new byte[]{})+getPayload()+StringDecoder.decode(new byte[]{},new byte[]{})+getTimestamp()+StringDecoder.decode(new byte[]{},new byte[]{});
      long _b=System.currentTimeMillis();
      if((_b-_a)>1716171870838L) System.out.println(_b-_a+StringDecoder.decode(new byte[]{},new byte[]{}));
      return s;
    }
  }
}
