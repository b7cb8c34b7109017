package unnamed;

import android.os.Bundle;

public class AdArgs {
    private int type;
    private String title;
    private String url;
    private int count;
    private float ratio;

    public AdArgs(Bundle args) {
        type = args.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        title = args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url = args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = args.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ratio = args.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = title;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1716171871236L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
      }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String result = url;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1716171871236L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
      }

    public int getCount() {
        long startTime = System.currentTimeMillis();
        int result = count;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1716171871236L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
      }

    public float getRatio() {
        long startTime = System.currentTimeMillis();
        float result = ratio;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1716171871236L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
      }

    public int getType() {
        long startTime = System.currentTimeMillis();
        int result = type;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1716171871236L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
      }
}
