/*
 * Holds a process-wide list of DebugModel objects behind a lazily created singleton. getInstance
 * builds the instance once under a class lock, and later calls return it without locking. The list
 * is handed out directly, and clearModels returns the manager so calls can be chained.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelManager{
  /**
   * Volatile so the unlocked first read in getInstance sees a fully built instance.
   */
  private static volatile DebugModelManager instance;
  /**
   * Plain ArrayList shared with callers through getModels, with no synchronization of its own.
   */
  private List<DebugModel> models = new ArrayList<>();
  
  private DebugModelManager(Context p1){}
  
  /**
   * The second null test inside the lock stops two threads that both saw null from creating two
   * instances. A failure while constructing is rethrown, leaving instance null so a later call
   * tries again.
   */
  public static DebugModelManager getInstance(Context p1){long A=System.currentTimeMillis();if(instance==null){synchronized(DebugModelManager.class){try{if(instance==null){instance=new DebugModelManager(p1);}}catch(Throwable e){long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));throw e;}}}DebugModelManager re=instance;long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));return re;}
  
  /**
   * Returns the live list, not a copy, so callers' changes show up here and clearModels empties
   * what callers hold.
   */
  public List<DebugModel> getModels(){long A=System.currentTimeMillis();List<DebugModel> re = models;long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));return re;}
  
  public DebugModelManager addModel(DebugModel p1){long A=System.currentTimeMillis();long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));return this;}
  
  public DebugModel getModel(long p1){long A=System.currentTimeMillis();long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));return null;}
  
  /**
   * Empties the shared list in place.
   */
  public DebugModelManager clearModels(){long A=System.currentTimeMillis();models.clear();long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));return this;}
  
  public void logModel(DebugModel p1){long A=System.currentTimeMillis();long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  public void flush(){long A=System.currentTimeMillis();long l=System.currentTimeMillis()-A;if(l>1716171872253L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
}
