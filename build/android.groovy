// Runs in the initialize phase (gmavenplus): what the Android Gradle plugin would do for this app.
// 1. copies src/main/java to target/main-src, less the files (or folders/) in pom.xml's sources.left.out
//    (paths under com/veltelix/deals);
// 2. unzips each AAR dependency and puts its classes.jar on the class paths;
// 3. runs Debian's aapt over src/main/res and the libraries' res: R classes and target/resources.ap_;
// 4. writes com/android/tools/test_config.properties, by which Robolectric finds the app.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)

// 1. sources
def leftOut = project.properties['sources.left.out'].readLines()*.trim().findAll { it } as Set
def javaDir = new File(base, 'src/main/java')
def mainSrc = new File(target, 'main-src')
mainSrc.deleteDir()
javaDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaDir.toPath().relativize(f.toPath()).toString()
    def name = rel - 'com/veltelix/deals/'
    if (!leftOut.any { name == it || (it.endsWith('/') && name.startsWith(it)) }) {
        def out = new File(mainSrc, rel)
        out.parentFile.mkdirs()
        out.bytes = f.bytes
    }
}

// 2. AARs
project.getTestClasspathElements()
def aarDir = new File(target, 'aar')
def resDirs = []
def packages = []
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'aar'
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def aar = a.file
    if (aar.name.endsWith('.aar')) {
        if (!dir.exists()) {
            dir.mkdirs()
            def zip = new ZipFile(aar)
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
            zip.close()
            fixRes(new File(dir, 'res'))
        }
    }
    def jar = new File(dir, 'classes.jar')
    a.file = jar
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) {
        resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        def zip = new ZipFile(jar)
        if (zip.getEntry(pkg.replace('.', '/') + '/R.class') == null) packages << pkg
        zip.close()
    }
}

// aapt1 refuses a few forms that aapt2 writes.
def fixRes(File res) {
    if (!res.exists()) return
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def o = t
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
        t = t.replaceAll(/<attr\s+format="[^"]*"(\s+name="android:[^"]+")/, '<attr$1')
        t = t.replaceAll(/"@id\//, '"@+id/')
        if (t != o) f.setText(t, 'UTF-8')
    }
}

// 3. aapt
def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['framework.res'], '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd << '-S'; cmd << it.path }
cmd += ['--extra-packages', packages.join(':'), '-J', rDir.path, '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// 4. Robolectric
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=com.veltelix.deals\n"
