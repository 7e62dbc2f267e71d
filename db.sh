#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when missing, starts it, and creates the database and its user.
set -eu
if ! command -v mariadbd >/dev/null; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -yq mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start || (mysqld_safe >/dev/null 2>&1 &)
    for i in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS bff DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS 'bff'@'localhost' IDENTIFIED BY 'bff';
GRANT ALL ON bff.* TO 'bff'@'localhost';"
