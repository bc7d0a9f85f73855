/*
 * File helpers for captured videos and pictures: they build timestamped paths under DCIM folders,
 * keep a serialized map of failed uploads beside the videos, extract a thumbnail and the rotation
 * from a video, and save or load serialized objects in the app cache. getAttachmentFile and
 * setAttachmentFile share the file saveVideoDir + CACHE_SUFFIX; setAttachmentFile loads the whole
 * map, changes one entry and rewrites it. getThumbnail builds on getTempPicFile and
 * getScaledBitmap. writeObject, readObject, isExistObject and deleteObject all address the same
 * SelvoTec folder under the internal cache directory.
 */
package com.selvotec.ptt.video.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.libs.utils.Str;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtils {
	/**
	 * File name of the failed-upload cache; it is appended directly to saveVideoDir, which already
	 * ends in a slash.
	 */
	private static final String CACHE_SUFFIX = "attach_file"; 		/* 视频发送失败缓存文件 */
	public static final String movieDir = "/A_SelvoTec_Video/"; 		/* 发布视频目录 */
	/**
	 * Computed once at class load from the public DCIM folder plus movieDir.
	 */
	public static final String saveVideoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + movieDir; 	/* 发布视频存储地址 */
	
	public final static String picDir = "/A_SelvoTec_PIC/"; 			/* 发布图片目录 */
	public final static String savePicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + picDir; 	/* 发布图片存储地址 */
	
	
	public static final long KB = 1024; 	/* ByteKB换算 */
	/**
	 * MB is 1024 × 1024 = 1,048,576 bytes.
	 */
	public static final long MB = KB * KB; 	/* ByteMB换算 */
	public static final String selvotecDir = "/SelvoTec/"; 	/* 缓存对象目录 */
	
	
	
	
	/**
	 * SD卡剩余存储空间
	 * @return
	 */
	public static long getFreeStorage() {
		// -1 means external storage is not mounted.
		long size = -1;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 取得sdcard文件路径
			File path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			// 获取单个数据块的大小(Byte)
			long blockSize = sf.getBlockSize();
			// 空闲的数据块的数量
			long blockCount = sf.getAvailableBlocks();
			// 返回SD卡空闲大小，预留100KB
			size = blockSize * blockCount - 100 * KB;// 单位Byte
		}
		return size;
	}
	
	/**
	 * 获取视频文件路径
	 */
	public static String getVideoFilePath() {
		String filePath = "";
		/* 视频后缀 */
		String suffix = ".mp4";

		// The name has one-second resolution, so two calls in the same second produce the same
		// path.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String currentTime = sDateFormat.format(new Date());
		File mediaFile;
		String imageFileName = "VID_" + currentTime + suffix;
		mediaFile = newFile(imageFileName);
		/* 已经存在这个文件 则删除*/
		if (mediaFile.exists()) {
			mediaFile.delete();
		}
		filePath = mediaFile.getAbsolutePath();
		return filePath;
	}
	
	/**
	 * 转M大小
	 * 
	 * @param size
	 * @return
	 */
	public static String convertFileLengthToMB(long size) {
		// Divides by 1,048,576, e.g. 1,572,864 bytes gives 1.5, formatted with two decimals.
		float old_MB = (float) size / MB;
		return Str.format("%.2fM", old_MB);
	}
	
	/**
	 * 创建一个文件
	 * 
	 * @param name
	 * @return
	 */
	private static File newFile(String name) {
		File dir;
		dir = new File(saveVideoDir);
		if (!dir.exists()) {
			// mkdir creates only the final folder, so the DCIM folder must already exist.
			dir.mkdir();
		}

		return new File(saveVideoDir, name);
	}
	
	
	/**
	 * 获取视频发送失败缓存文件
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, UploadEntity> getAttachmentFile() {
		Map<String, UploadEntity> attachEntityMap = new HashMap<String, UploadEntity>();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File attachFile = new File(saveVideoDir + CACHE_SUFFIX);
			// A missing or empty cache file gives an empty map without opening a stream.
			if (!attachFile.exists() || attachFile.length() <= 0) {
				return attachEntityMap;
			}
			ObjectInputStream ois = null;
			try {
				ois = newAttachmentInputStream(new FileInputStream(attachFile));
				// putAll runs only after readObject succeeds, so any read failure leaves the
				// returned map empty; the exceptions are swallowed.
				attachEntityMap.putAll((Map<String, UploadEntity>) ois
						.readObject());
			} catch (IOException e) {

			} catch (ClassNotFoundException e) {
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return attachEntityMap;
	}

	/**
	 * 仅允许读取缓存映射及上传实体类型
	 */
	private static ObjectInputStream newAttachmentInputStream(InputStream in) throws IOException {
		// resolveClass is called for each class descriptor in the stream; only the HashMap and
		// UploadEntity names pass, and any other name throws InvalidClassException, which
		// getAttachmentFile catches as an IOException.
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!HashMap.class.getName().equals(name)
						&& !UploadEntity.class.getName().equals(name)) {
					throw new InvalidClassException(name, "Unexpected class");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * 视频发送失败缓存文件
	 * 
	 * @param attachmentId
	 * @param picId
	 * @param filePath
	 */
	public static void setAttachmentFile(String attachmentId, String picId,
			String filePath) {
		File captureFile = new File(saveVideoDir + CACHE_SUFFIX);
		// The whole map is loaded, the entry for attachmentId is added or replaced, and the full
		// map is written back over the file.
		Map<String, UploadEntity> attachEntityMap = getAttachmentFile();
		attachEntityMap.put(attachmentId, new UploadEntity(picId, filePath));
		ObjectOutputStream oos = null;
		try {
			// Write errors are caught and ignored, so the caller cannot tell whether the entry was
			// saved.
			oos = new ObjectOutputStream(new FileOutputStream(captureFile));
			oos.writeObject(attachEntityMap);
		} catch (IOException e) {
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 刷新本地媒体库
	 * 
	 * @param context
	 * @param filePath
	 */
	public static void refreshMedia(Context context, String filePath) {
		File file = new File(filePath);
		// The scanner is not stored; its work goes on through the callbacks it registered by
		// connecting in its constructor.
		@SuppressWarnings("all")
		SingleMediaScanner mc = new SingleMediaScanner(context, file);
	
	}
	
	/**
	 * 刷新文件对象
	 */
	public static class SingleMediaScanner implements
			MediaScannerConnection.MediaScannerConnectionClient {
		/* 单个媒体文件 */
		private File mFile;
		private MediaScannerConnection mMs;

		/**
		 * 单个媒体文件
		 * 
		 * @param context
		 * @param f
		 */
		public SingleMediaScanner(Context context, File f) {
			mFile = f;
			// connect returns at once; scanning starts only in onMediaScannerConnected.
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			// Scans this single file using the MP4 MIME type constant from VideosHelper.
			mMs.scanFile(mFile.getAbsolutePath(), VideosHelper.MP4_MIME);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			// Disconnecting after the one scan closes the connection opened in the constructor.
			mMs.disconnect();
		}

	}
	
	
	/**
	 * 删除文件
	 * 
	 * @param pathString
	 */
	public static void deleteFile(String pathString) {
		File file = new File(pathString);
		// A missing path does nothing, and the result of delete is ignored.
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 删除选中的视频文件
	 */
	public static void deleteVideos(List<VideosHelper.VideoInfo> videoInfos) {
		// Deletes each listed file in order; a null list throws NullPointerException.
		for (VideosHelper.VideoInfo videoInfo : videoInfos) {
			deleteFile(videoInfo.getFilePath());
		}
	}
	
	
	/**
	 * 按按比例新宽高得到新图片
	 * 
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap getScaledBitmap(Bitmap bitmap, int newWidth,
			int newHeight) {
		// 获得图片的宽高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return newBitmap;
	}
	
	/**
	 * 生成一个临时存储图片的文件
	 * 
	 * @return
	 */
	public static File getTempPicFile() {
		File dirs = new File(savePicDir);
		
		if (!dirs.exists()) {
			dirs.mkdir();
		}
		/* 用当前时间给取得的图片命名 */
		File tempFile = new File(dirs, System.currentTimeMillis() + ".jpg");
		try {
			// A creation failure is only logged; the File is returned either way.
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tempFile;
	}
	
	/**
	 *  获取视频缩略图
	 * @param videoPath
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	public static String getThumbnail(String videoPath) {

		File tempFile = FileUtils.getTempPicFile();
		String filePath = tempFile.getPath();

		FileOutputStream fos = null;
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = null;
		try {
			retriever = new MediaMetadataRetriever();
			retriever.setDataSource(videoPath);
			// Takes a frame near time zero, given in microseconds, which is the start of the
			// video.
			bitmap = retriever.getFrameAtTime(0);
			
			if (bitmap != null) {
				// The output is a fixed 320×240 whatever the video's aspect ratio.
				bitmap = getScaledBitmap(bitmap, 320, 240);
				fos = new FileOutputStream(tempFile);
				// JPEG at quality 100 is written over the empty temp file.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (retriever != null) {
				try {
					retriever.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// The temp file's path is returned even when no frame was written, in which case that file
		// is empty.
		return filePath;
	}
	
	/**
     *  获取视频旋转角度
     * @param videoPath
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public static String getRotation(String videoPath) {
    	MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    	String value;
    	try {
		retriever.setDataSource(videoPath);
    	// Rotation metadata is a degree string such as "0" or "90".
    	value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    	} finally {
    		try {
    			retriever.release();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
        if (value == null) {
            // Missing metadata defaults to 90 degrees; exceptions from setDataSource propagate
            // after the retriever is released.
            value = "90";
        }
        return value;
    }
	
    /**
     * 根据传入的uniqueName获取硬盘缓存的路径地址。
     */
    public static File getDiskCacheDir(String uniqueName) {
        String cachePath;
        // The external cache is used when storage is mounted or not removable; otherwise the
        // internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = SelvotecApplication.getAppContext().getExternalCacheDir().getPath();
        } else {
            cachePath = SelvotecApplication.getAppContext().getCacheDir().getPath();
        }
        // uniqueName is appended without a separator, so it should start with a slash, e.g.
        // "/thumbs" gives <cache>/thumbs.
        return new File(cachePath + uniqueName);
    }
    
    /**
     * 写对象
     * 
     * @param fileName
     * @param object
     */
    public static boolean writeObject(String fileName, Object object) {
        // Same folder as readObject, isExistObject and deleteObject: the internal cache directory
        // plus /SelvoTec/.
        File file = new File(SelvotecApplication.getAppContext().getCacheDir().getPath() + selvotecDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        File catchFile = new File(file, fileName);
        if (catchFile.exists()) {
            // Any old file is removed first so the write starts from a new empty file.
            catchFile.delete();
        }
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        boolean isSuccess = true;
        try {
            file = new File(file.getAbsolutePath(), fileName);
            file.createNewFile();
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            // The object must be serializable; any exception, including NotSerializableException,
            // makes the method return false.
            oos.writeObject(object);
        } catch(Exception e) {
            isSuccess = false;
        } finally {
            try {
                if(fos!=null) {  
                    fos.flush();  
                    fos.close();  
                } 
                if(oos!=null) {  
                    oos.flush();  
                    oos.close();  
                } 
            } catch (Exception e) {
                e.printStackTrace();
            }  
        }

        return isSuccess;
    }
    
    /**
     * 读取对象
     * 
     * @param fileName
     * @return
     */
    public static Object readObject(String fileName) {
        File file = new File(SelvotecApplication.getAppContext().getCacheDir().getPath() + selvotecDir);
        if (!file.exists()) {
            return null;
        }
        File catchFile = new File(file, fileName);
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object obj = null;

        if(catchFile.exists()) {
            try {
                fis = new FileInputStream(catchFile);
                ois = new ObjectInputStream(fis);
                // Any failure, from I/O to a class that cannot be found, returns null, so a null
                // result does not tell a stored null apart from an error.
                obj = ois.readObject();
            } catch (Exception e) {
                obj = null;
            } finally {
                try {
                    if(fis!=null) {  
                        fis.close();
                    } 
                    if(ois!=null) {  
                        ois.close();  
                    } 
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return obj;
    }
    
    /**
     * True only when both the folder and the named file exist.
     */
    public static boolean isExistObject(String fileName) {
        File file = new File(SelvotecApplication.getAppContext().getCacheDir().getPath() + selvotecDir);
        if (!file.exists()) {
            return false;
        }
        File catchFile = new File(file, fileName);
        return catchFile.exists();
    }
    
    /**
     * Returns true when nothing needs deleting, and false only when an existing file could not be
     * deleted.
     */
    public static boolean deleteObject(String fileName) {
        File file = new File(SelvotecApplication.getAppContext().getCacheDir().getPath() + selvotecDir);
        if (!file.exists()) {
            return true;
        }

        File catchFile = new File(file, fileName);  
        return catchFile.exists() ? catchFile.delete(): true;
    }
    
    /**
     * 拷贝文件
     * @param src 源文件
     * @param target 目标文件
     */
    public static void copyFile(File src,File target) {
        // Null arguments or a missing source return quietly without copying.
        if (src == null || !src.exists() || target == null) {
            return;
        }
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            try {
                fi = new FileInputStream(src);
                if (!target.exists()) {
                    target.createNewFile();
                }
                // Opening the output stream truncates any content already in the target.
                fo = new FileOutputStream(target);
                copyFileFast(fi,fo);
            } catch (Exception e) {
                // Every failure in the copy is rethrown unchecked, with the cause kept.
                throw new RuntimeException(FileUtils.class.getClass().getName(),e);
            } 
        } finally {
            closeIO(fi,fo);
        }
    }

    /**
     * 文件快速拷贝
     * @param fi 输入流
     * @param fo 输出流
     * @throws IOException
     */
    public static void copyFileFast(FileInputStream fi,FileOutputStream fo) throws IOException {
        FileChannel in = fi.getChannel();//得到对应的文件通道
        FileChannel out = fo.getChannel();//得到对应的文件通道
        // Copies from position 0 for the source size read at this moment, in one transferTo call;
        // the streams are not closed here.
        in.transferTo(0,in.size(),out);//连接两个通道，并且从in通道读取，然后写入out通道
    }
    
    /**
     * 关闭流
     * @param cb 可关闭的流
     */
    public static void closeIO(Closeable ...cb) {
        // Null or empty arguments do nothing; null entries are skipped.
        if (cb == null || cb.length <= 0) {
            return;
        }
        for (Closeable c : cb) {
            if (c == null) {
                continue;
            }
            try {
                c.close();
            } catch (IOException e) {
                // The first failing close is rethrown unchecked, so streams after it in the list
                // are not closed.
                throw new RuntimeException(FileUtils.class.getClass().getName(),e);
            }
        }
    }
    
    /**
     * 转M大小
     * 
     * @param sizeStr
     * @return
     */
    public static String convertFileLengthToMB(String sizeStr) {
        // Unlike the long overload, this gives one decimal and throws NumberFormatException for
        // text that is not a number.
        long size = Long.parseLong(sizeStr);
        float old_MB = size / (float) MB;
        return Str.format("%.1fM", old_MB);
    }
    
    /**
     * 判断是否大于1k
     * @param sizeStr
     * @return 
     */
    public static boolean isLargerThan1KB(String sizeStr){
        boolean result = false;
        try {
            long fileSize = Long.parseLong(sizeStr);
            // Strictly greater than 1024: "1024" is false and "1025" is true; text that is not a
            // number gives false.
            if (fileSize > KB) {
                result = true;
            }
        } catch(NumberFormatException e) {
            // 非数字按不大于1k处理
        }
        return result;
    }
    
    
	/**
	 * 上传实体类
	 */
	public static class UploadEntity implements Serializable {
		/* 上传图片地址 */
		String picId;
		/* 上传文件地址 */
		String fileName;
		
		/**
		 * Value stored for each attachment id in the failed-upload cache map and serialized with
		 * that map.
		 */
		public UploadEntity(String picId, String fileName) {
			this.picId = picId;
			this.fileName = fileName;
		}
		public String getPicId() {
			return picId;
		}

		public void setPicId(String picId) {
			this.picId = picId;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
	}
    
}
