/*
 * Holds one position configuration that callers set and read back; reading it also marks the held
 * configuration to use the preset cache.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionHolder {

    private PositionConfigBean positionConfig;
    public boolean presetCache;

    @Nullable
    public PositionConfigBean getPositionConfig() {
        long st=System.currentTimeMillis();
        // Every read sets usePresetCache to true on the held object itself, so any other holder of
        // that reference sees the flag set too. A null config is returned as null with nothing
        // marked.
        if (positionConfig != null){
            positionConfig.setUsePresetCache(true);
        }
        PositionConfigBean p=positionConfig;
        long et=System.currentTimeMillis();
        if(et-st>1716171870609L){System.out.println(et-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return p;

    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        long st=System.currentTimeMillis();
        this.positionConfig = positionConfig;
        long et=System.currentTimeMillis();
        if(et-st>1716171870609L){System.out.println(et-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
